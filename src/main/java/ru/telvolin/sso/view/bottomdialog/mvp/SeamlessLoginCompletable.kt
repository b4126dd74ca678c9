/*
 * Finishes a seamless login after the repository has handled adding the account. onComplete stores
 * the token as the local account, logs and reports success, then gives the view an AuthResult
 * built from the validator's code and redirect URL with the new account. onError reports and logs
 * the failure and sends the user to the add-account form with no number filled in.
 */
package ru.telvolin.sso.view.bottomdialog.mvp

import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.account.SSOCompletable
import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.ValidatorResult
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.metrica.EventLoginAccountSuccess
import ru.telvolin.sso.metrica.EventSeamlessLoginError

internal class SeamlessLoginCompletable(
    private val token: String,
    private val account: SSOAccount,
    private val presenter: LoginDialogPresenter,
    private val result: ValidatorResult.Success,
) : SSOCompletable {

    override fun onComplete() {
        // The local account is set before loginSuccess, so it is already stored when the view
        // reacts.
        AccountModule.accountStore().setLocalAccount(token)
        val message = "seamless login success, account saved ".plus(account.msisdn)
        val eventSeamless = EventLoginAccountSuccess(
            message = message,
            urlParams = presenter.settings.state,
            category = SSOLogCategory.SEAMLESS
        )
        AccountModule.logger?.log(
            SSOLog.Debug(
                message = message,
                category = SSOLogCategory.SEAMLESS
            )
        )
        AccountModule.eventListener().onNewEvent(eventSeamless)
        presenter.view?.loginSuccess(AuthResult(result.code, result.redirectUrl, account))
    }

    override fun onError(msg: Exception) {
        val message = "seamless login error ".plus(account.msisdn)
        val event = EventSeamlessLoginError(
            message = message,
            urlParams = presenter.settings.state,
        )
        AccountModule.eventListener().onNewEvent(event)
        AccountModule.loggerOrNull()?.log(
            SSOLog.Error(
                message = message,
                category = SSOLogCategory.SEAMLESS
            )
        )
        presenter.view?.addAccount()
    }
}
