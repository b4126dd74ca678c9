/*
 * Callbacks the presenter and its login callbacks use to drive the dialog UI; the presenter holds
 * it as a nullable reference, so each call is skipped while it is unset.
 */
package ru.telvolin.sso.view.bottomdialog.mvp

import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.data.SSOAccount

interface LoginDialogView {

    fun addAccount(msisdn: String? = null)

    fun confirmDelete(account: SSOAccount)

    fun disableAddButton()

    fun loginSuccess(result: AuthResult)

    fun onRemoved(items: List<AccountItem>)

    fun setError(e: Exception)

    fun showLoginForm(url: String)

    fun updateList(list: List<AccountItem>)
}
