/*
 * Exchanges an existing token for an SSOAccount without blocking the caller. migrate hands the
 * work to the injected ExecutorService. On that worker thread, runMigration sends a TokenRequest
 * through the HttpExecutor and waits for its result. A success, an HTTP failure or an IOException
 * is each passed to the callback on the main thread, so callers may touch UI from onComplete and
 * onError.
 */
package ru.telvolin.sso.usecases

import ru.telvolin.sso.account.SSOCallback
import ru.telvolin.sso.data.SSOAccount
import ru.telvolin.sso.network.http.DefaultHttpExecutor
import ru.telvolin.sso.network.http.HttpExecutor
import ru.telvolin.sso.network.http.HttpResult
import ru.telvolin.sso.network.requests.TokenRequest
import ru.telvolin.sso.utils.SsoUtils
import java.io.IOException
import java.util.concurrent.ExecutorService

class AccountMigrator2(
    httpClient: DefaultHttpExecutor,
    private val executor: ExecutorService
) : AccountMigrator {

    /**
     * Held as the HttpExecutor interface type, so runMigration goes through that abstraction
     * rather than the concrete class.
     */
    private val httpClient: HttpExecutor = httpClient

    override fun migrate(token: String, callback: SSOCallback<SSOAccount>) {
        executor.execute {
            // The companion function has no instance of its own, so the migrator is passed in to
            // reach its httpClient.
            runMigration(token, this, callback)
        }
    }

    companion object {
        // Exchanges the token for an id token and delivers the resulting account to the callback
        private fun runMigration(
            token: String,
            migrator: AccountMigrator2,
            callback: SSOCallback<SSOAccount>
        ) {
            val request = TokenRequest(token)
            try {
                val call = migrator.httpClient.execute(request)
                // Blocks the executor thread until the request finishes, which is why migrate
                // never runs this on the caller's thread.
                val result = call.call()

                when (result) {
                    is HttpResult.Success -> {
                        SsoUtils.runOnMainThread {
                            val nullableBody = result.value
                            // The account is built from the "idt_token" field of the response
                            // body, read on the main thread.
                            val accessToken = nullableBody["idt_token"].toString()
                            val account = SSOAccount(accessToken)
                            callback.onComplete(account)
                        }
                    }

                    is HttpResult.Failure -> {
                        SsoUtils.runOnMainThread {
                            val exception = Exception(result.exception)
                            callback.onError(exception)
                        }
                    }

                }
            } catch (exception: IOException) {
                // An IOException thrown by execute or call is reported like an HTTP failure: it is
                // wrapped in Exception and delivered on the main thread.
                SsoUtils.runOnMainThread { callback.onError(Exception(exception)) }
            }
        }
    }
}
