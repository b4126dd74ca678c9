/*
 * Receives the result of one account's seamless login started by
 * LoginDialogPresenter.authenticate. Errors are logged, reported as an EventSeamlessLoginError and
 * then routed: a missing ID token drops the account, a consent form with a referer opens that
 * page, and anything else shows the error and marks the row. Success disables the add button and
 * hands the result to the presenter to save the account.
 */
package ru.telvolin.sso.view.bottomdialog.mvp

import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.account.StringBuilderUtil
import ru.telvolin.sso.data.HttpException
import ru.telvolin.sso.data.IdTokenNotFoundException
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.ShowConsentFormException
import ru.telvolin.sso.data.ValidatorResult
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.metrica.EventSeamlessLoginError
import ru.telvolin.sso.network.AuthCallback

class SeamlessLoginCallback(
    private val presenter: LoginDialogPresenter,
    private val account: SSOAccount
) : AuthCallback {

    override fun onStart() = Unit

    override fun onAuthError(e: Exception) {
        AccountModule.loggerOrNull()?.log(
            SSOLog.Error(
                message = "seamless login error",
                category = SSOLogCategory.SEAMLESS,
                exception = e
            )
        )

        AccountModule.eventListener().onNewEvent(
            EventSeamlessLoginError(
                message = StringBuilderUtil.newBuilder("seamless login error: ")
                    .append(e.message).toString(),
                globalUrl = (e as? HttpException)?.referer,
                headers = (e as? HttpException)?.headers,
                urlParams = presenter.settings.state,
            )
        )

        when (e) {
            is IdTokenNotFoundException -> {
                presenter.removeAccountAndNotify(account)
                // The add-account form is opened with the dropped account's msisdn.
                presenter.view?.addAccount(account.msisdn)
            }
            is ShowConsentFormException -> {
                val referer = e.referer
                if (referer != null) {
                    presenter.view?.showLoginForm(referer)
                } else {
                    presenter.view?.setError(e)
                    presenter.updateItemStates(account, error = true)
                }
            }
            else -> {
                presenter.view?.setError(e)
                presenter.updateItemStates(account, error = true)
            }
        }
    }

    override fun onSuccess(result: ValidatorResult.Success) {
        presenter.view?.disableAddButton()
        presenter.addAccountFromResult(result, presenter.repository)
    }
}
