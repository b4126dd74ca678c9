/*
 * Sends an authorization log event as an HTTP GET off the calling thread. onResult hands the
 * AuthorizeStart to the executor, which builds a URL from the auth-log base with client_id, state
 * and event query parameters and runs it through the HTTP client. Nothing is returned, and
 * failures are only reported to the SSO logger when one is set.
 */
package ru.telvolin.sso.network

import android.net.Uri

import java.util.concurrent.ExecutorService

import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.network.http.HttpExecutor
import ru.telvolin.sso.network.http.HttpRequest
import ru.telvolin.sso.network.http.HttpsExecutor

internal class AuthLogSender(
    private val executor: ExecutorService,
    httpClient: HttpsExecutor
) : ResultCallback {
    private val httpClient: HttpExecutor = httpClient

    override fun onResult(details: AuthorizeStart) {
        // Network I/O runs on the injected executor, so onResult returns as soon as the task is
        // queued.
        executor.execute { performRequest(details) }
    }

    private fun performRequest(details: AuthorizeStart) {
        val uri = Uri.parse(SSOConstants.AUTHLOG_URL)
        val url = uri.buildUpon()
            .appendQueryParameter("client_id", details.clientId)
            .appendQueryParameter("state", details.state)
            .appendQueryParameter("event", details.event)
            .build()
            .toString()

        val httpRequest = HttpRequest(
            method = "GET",
            url = url,
            body = details.toString()
        )
        // Any exception from execute is caught and logged here, so a failed send never propagates
        // out of the executor task.
        runCatching { httpClient.execute(httpRequest) }
            .onFailure { error ->
                AccountModule.ssoLogger?.log(
                    SSOLog.Error(
                        error.localizedMessage ?: "",
                        SSOLogCategory.HTTP_CLIENT,
                        error
                    )
                )
            }
    }
}
