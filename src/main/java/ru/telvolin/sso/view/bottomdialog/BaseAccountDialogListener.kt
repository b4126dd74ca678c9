/*
 * Leaves removal and cancel as no-ops, so subclasses only handle success, adding accounts, the
 * login form and errors.
 */
package ru.telvolin.sso.view.bottomdialog

import ru.telvolin.sso.account.IdentityTokenRepository
import ru.telvolin.sso.data.SSOAccount

abstract class BaseAccountDialogListener(
    private val tokenRepository: IdentityTokenRepository
) : AccountDialogListener
{
    override fun onAccountRemoved(accounts: List<SSOAccount>) {
    }

    override fun onCancel() {
    }
}
