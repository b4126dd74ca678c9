/*
 * Decides whether a signature is allowed by checking a resource string array, read once at
 * construction, ignoring case. Only when that check fails does it ask SignsDataSource.
 */
package ru.telvolin.sso.data

import android.content.Context
import ru.telvolin.sso.R
import ru.telvolin.sso.data.local.SignsDataSource

class SSOSignWhiteListImpl(
    context: Context,
    private val signsDataSource: SignsDataSource
) : SSOSignWhiteList {

    private val items: List<String> =
        context.resources.getStringArray(R.array.sdk_sso_white_list).toList()

    override fun contains(sign: String): Boolean =
        items.any { it.equals(sign, true) }
                || signsDataSource.contains(item = sign)
}
