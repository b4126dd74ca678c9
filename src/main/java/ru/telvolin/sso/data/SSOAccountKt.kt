/*
 * Formats an account's msisdn for display by type: an LBSV account goes through a string resource
 * mask and an email account is left unchanged. Every other type goes through transformString.
 */
@file:JvmName("SSOAccountKt")

package ru.telvolin.sso.data

import android.content.Context
import ru.telvolin.sso.R
import ru.telvolin.sso.utils.transformString

internal fun SSOAccount.formatMSISDN(c: Context) : String {
    return when {
        isLbsvType -> c.getString(R.string.sdk_sso_lbsv_mask, msisdn)
        isEmailType -> msisdn
        else -> msisdn.transformString()
    }
}
