/*
 * Runs a seamless login for a stored account. loginSeamless builds an auth request from the
 * settings and the account's token, adds the device id, and opens it on the session taken from the
 * use case with a local callback. On error the callback logs, publishes a login-error event and
 * forwards the error to the listener. On success the new token is stored as an account, and
 * completion is handed to SeamlessLoginCompletion. cancel and destroy pass straight to the same
 * session.
 */
package ru.telvolin.sso.account

import ru.telvolin.sso.data.HttpException
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.data.SSOSettings
import ru.telvolin.sso.data.ValidatorResult
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.metrica.EventLoginError
import ru.telvolin.sso.network.AuthCallback
import ru.telvolin.sso.network.AuthFormListener
import ru.telvolin.sso.usecases.AuthSession
import ru.telvolin.sso.usecases.SeamlessLoginUseCase
import ru.telvolin.sso.utils.buildAuthRequest

internal class DefaultSeamlessLoginRepository(
    seamlessLoginUseCase: SeamlessLoginUseCase,
    private val ssoSettings: SSOSettings,
    private val repository: IdentityTokenRepository
) : SeamlessLoginRepository {

    private val loginExecutor: AuthSession = seamlessLoginUseCase

    override fun loginSeamless(account: SSOAccount, listener: AuthFormListener) {
        val callback = object : AuthCallback {
            // Nothing is reported when the session starts.
            override fun onAuthStart() {
            }

            override fun onAuthError(error: Exception) {
                AccountModule.logger()?.log(SSOLog.Error("seamless login error", SSOLogCategory.SEAMLESS, error))
                // HTTP failures carry their referer and headers into the event; any other
                // exception leaves both null.
                AccountModule.eventListener().onNewEvent(
                    EventLoginError(
                        "seamless login error: ${error.message}",
                        if (error is HttpException) error.referer else null,
                        if (error is HttpException) error.headers else null,
                        ssoSettings.state,
                        SSOLogCategory.SEAMLESS
                    )
                )
                listener.onAuthError(error)
            }

            override fun onAuthSuccess(result: ValidatorResult.Success) {
                onLoginSuccess(result, listener)
            }
        }

        val request = buildAuthRequest(ssoSettings, account.token).apply {
            setDeviceId(repository.getDeviceId())
        }
        loginExecutor.open(request, callback)
    }

    /**
     * Wraps the token from the result in a new account and adds it through the repository. On this
     * path the listener is reached only through SeamlessLoginCompletion, which also receives this
     * repository and the result.
     */
    private fun onLoginSuccess(result: ValidatorResult.Success, listener: AuthFormListener) {
        val updatedToken = result.token
        val account = SSOAccount(updatedToken)
        repository.addAccount(account, SeamlessLoginCompletion(
            updatedToken,
            account,
            this,
            result,
            listener
        ))
    }

    override fun cancel() {
        loginExecutor.cancel()
    }

    override fun destroy() {
        loginExecutor.destroy()
    }
}
