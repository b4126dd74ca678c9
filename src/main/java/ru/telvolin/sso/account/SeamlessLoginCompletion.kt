/*
 * Finishes a seamless login. On success it records the local account, publishes a success event,
 * logs at debug level and hands the auth code and redirect URL to the form listener. On failure it
 * logs an error, publishes an error event and passes the exception to the listener. Both paths tag
 * events with the SEAMLESS category and the settings' state.
 */
package ru.telvolin.sso.account

import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.data.HttpException
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.ValidatorResult
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.metrica.EventLoginAccountSuccess
import ru.telvolin.sso.metrica.EventLoginError
import ru.telvolin.sso.network.AuthFormListener

internal class SeamlessLoginCompletion(
    private val localAccountName: String,
    private val account: SSOAccount,
    private val seamlessLogin: DefaultSeamlessLoginRepository,
    private val successResult: ValidatorResult.Success,
    private val listener: AuthFormListener,
) : SSOCompletable {
    override fun onComplete() {
        // The local account is set before the listener is told, so code reacting to onAuthSuccess
        // already sees it.
        AccountModule.accountManager.setLocalAccount(localAccountName)
        val summary = "seamless login success: ${account.msisdn}"
        val category = SSOLogCategory.SEAMLESS
        AccountModule.eventListener.onNewEvent(
            EventLoginAccountSuccess(
                label = summary,
                state = seamlessLogin.ssoSettings.state,
                category = category
            )
        )
        AccountModule.logger?.log(SSOLog.Debug(summary = summary, category = category))
        listener.onAuthSuccess(
            AuthResult(
                code = successResult.code,
                redirectUrl = successResult.redirectUrl,
                account = account,
            )
        )
    }


    override fun onError(msg: Exception) {
        // A non-null message adds ', message' after the msisdn, so 'timeout' gives '...<msisdn> ,
        // timeout'; a null message leaves only a trailing space.
        val summary = "seamless login error: ${account.msisdn} ${
            msg.message?.let { ", $it" }.orEmpty()
        }"
        AccountModule.errorLogger()?.log(
            SSOLog.Error(
                summary = summary,
                category = SSOLogCategory.SEAMLESS,
            )
        )
        // Referer and headers are filled only for an HttpException and stay null for any other
        // exception.
        AccountModule.eventListener.onNewEvent(
            EventLoginError(
                label = summary,
                referer = (msg as? HttpException)?.referer,
                headers = (msg as? HttpException)?.headers,
                state = seamlessLogin.ssoSettings.state,
                category = SSOLogCategory.SEAMLESS
            )
        )
        listener.onAuthError(msg)
    }

}
