/*
 * Callbacks that report the account dialog's outcomes to its host: login success, removed
 * accounts, requests to add an account or show a login form, errors and cancellation.
 */
package ru.telvolin.sso.view.bottomdialog

import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.data.SSOAccount

interface AccountDialogListener {
    fun onAuthSuccess(authResult: AuthResult)

    fun onAccountRemoved(accounts: List<SSOAccount>)

    fun onAddAccount(msisdn: String? = null)

    fun onShowLoginForm(url: String)

    fun onError(t: Throwable)

    fun onCancel()
}
