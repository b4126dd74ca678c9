/*
 * Completes a login by adding the new account to the repository and reporting the outcome through
 * LoginCallback. On success it records a metric event, logs a debug line, stores the account token
 * as the local account and passes an AuthResult to the listener. On failure it records an error
 * metric tagged with the use case's redirectUrl, logs the error and forwards the exception. The
 * listener is mutable and nullable; when it is null, the outcome is only logged.
 */
package ru.telvolin.sso.usecases

import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.account.IdentityTokenRepository
import ru.telvolin.sso.account.SSOCompletable
import ru.telvolin.sso.data.AuthResult
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.metrica.EventLoginError
import ru.telvolin.sso.metrica.EventLoginNewSuccess
import ru.telvolin.sso.network.AuthFormListener

class AccountLoginUseCase(
    private val repository: IdentityTokenRepository,
    private val localUserAccountUseCase: LocalUserAccountUseCase,
    var listener: AuthFormListener?,
    private val redirectUrl: String?
) : AddAccountUseCase {
    class LoginCallback(
        private val account: SSOAccount,
        private val loginUseCase1: AccountLoginUseCase,
        private val code: String,
        private val redirectUrl: String
    ) : SSOCompletable {
        override fun onComplete() {
            AccountModule.metrica().onNewEvent(EventLoginNewSuccess())
            AccountModule.logger?.log(
                SSOLog.Debug(
                    "login success " + this.account.msisdn,
                    SSOLogCategory.ACCOUNT_MANAGER
                )
            )
            // The AuthResult carries the code and redirectUrl passed to login, while the error
            // metric uses the redirectUrl the use case was constructed with.
            loginUseCase1.localUserAccountUseCase.setLocalAccount(account.token)
            loginUseCase1.listener?.onAuthSuccess(AuthResult(code, redirectUrl, account))
        }

        override fun onError(msg: Exception) {
            AccountModule.metrica().onNewEvent(
                EventLoginError(
                    "login error: $msg",
                    url = loginUseCase1.redirectUrl
                )
            )
            AccountModule.errorLogger()?.log(
                SSOLog.Error(
                    "login error",
                    SSOLogCategory.ACCOUNT_MANAGER,
                    msg
                )
            )
            loginUseCase1.listener?.onAuthError(msg)
        }
    }

    /**
     * Returns immediately; the outcome arrives asynchronously through LoginCallback, according to
     * how the repository invokes it.
     */
    override fun login(code: String, redirectUrl: String, newAccount: SSOAccount) {
        repository.addAccount(newAccount, LoginCallback(newAccount, this, code, redirectUrl))
    }
}
