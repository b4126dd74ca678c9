/*
 * Passes the SSO form's callbacks on to lambdas from its owner. A failure becomes a fixed
 * localized message, and a success passes the returned code together with the uuid set at
 * construction.
 */
package ru.dalsania.privafen.ui.registration.mts

import android.content.Context
import logging.Logger
import ru.dalsania.privafen.R
import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.network.AuthFormListener

class MtsAuthFormListener(
    private val errorAction: (String) -> Unit,
    private val context: Context,
    private val successAction: (String, String) -> Unit,
    private val uuid: String
) : AuthFormListener {

    override fun onAuthError(e: Exception) {
        // The exception is only logged, so the caller always gets the same string.
        val msg = context.getString(R.string.error_auth_mts)
        errorAction.invoke(msg)
        Logger.error("SSOLOG onAuthError $e")
    }

    override fun onAuthSuccess(result: AuthResult) {
        Logger.i("SSOLOG onAuthSuccess")
        successAction.invoke(result.code, uuid)
    }
}
