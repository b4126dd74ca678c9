/*
 * Runs auth requests one at a time on a single-thread executor created on demand. Each future is
 * stored in tasks under the request's createdAt, so its late result can be ignored. open() cancels
 * every tracked future, and destroy() shuts the pool down and forgets all tasks. open(request,
 * callback) fetches the token on the worker and drops the result if its task was cancelled or
 * cleared. Otherwise it validates the redirect on the main thread and reports success or error
 * there.
 */
package ru.telvolin.sso.usecases

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future
import ru.telvolin.sso.account.AccountModule
import ru.telvolin.sso.data.TokenValidationError
import ru.telvolin.sso.data.ValidatorResult
import ru.telvolin.sso.logger.SSOLog
import ru.telvolin.sso.logger.SSOLogCategory
import ru.telvolin.sso.network.AuthCallback
import ru.telvolin.sso.network.AuthRequest
import ru.telvolin.sso.network.RedirectUriValidator
import ru.telvolin.sso.network.SsoTokenFetcher
import ru.telvolin.sso.utils.SsoUtils

class CancellableRequestExecutor(
    private val urlSource: SsoTokenFetcher,
    private var executor: ExecutorService? = null
) : AuthSession {

    /**
     * Keyed by request creation time; a second request with the same createdAt replaces the first
     * one's entry, so the first can no longer be cancelled through this map.
     */
    private val tasks: ConcurrentHashMap<Long, Future<*>> = ConcurrentHashMap<Long, Future<*>>()

    override fun open() {
        tasks.keys.forEach {
            // cancel(true) interrupts a fetch that is already running, which usually ends in the
            // catch block below.
            tasks[it]?.cancel(true)
        }
    }

    override fun destroy() {
        if (executor == null) {
            executor = Executors.newFixedThreadPool(1)
        }

        executor!!.shutdown()
        tasks.clear()
        // Clearing the reference lets a later open(request, callback) build a fresh pool, since a
        // shut-down executor rejects new tasks.
        executor = null
    }

    override fun open(request: AuthRequest, callback: AuthCallback) {
        val createdAt = request.createdAt
        if (executor == null) {
            // One thread means requests queue behind each other instead of fetching in parallel.
            executor = Executors.newFixedThreadPool(1)
        }
        tasks[createdAt] = executor!!.submit {
            try {
                val token = urlSource.fetchToken(request.url, request.params)

                val requestId = request.createdAt
                // Checked after the blocking fetch: an empty map (after destroy), a missing entry
                // or a cancelled future means the caller no longer wants this result, so no
                // callback fires.
                if (tasks.isEmpty() || tasks[requestId] == null || tasks[requestId]?.isCancelled == true) {
                    return@submit
                }

                SsoUtils.runOnMainThread {
                    when (val result = RedirectUriValidator(request).validate(token)) {
                        is ValidatorResult.Error -> {
                            callback.onAuthError(result.e)
                        }

                        // A null validator result is reported as a TokenValidationError for the
                        // request's msisdn.
                        null -> {
                            callback.onAuthError(TokenValidationError(request.msisdn))
                        }

                        is ValidatorResult.Success -> {
                            callback.onAuthSuccess(result)
                        }
                    }
                }
            } catch (e: Exception) {
                AccountModule.getLogger()?.log(
                    SSOLog.Error("loginSeamLess error", SSOLogCategory.SEAMLESS, e)
                )
                // Errors caused by cancelling the task are logged but not sent to the callback;
                // other failures still reach onAuthError on the main thread.
                if (tasks[request.createdAt]?.isCancelled == true) {
                    return@submit
                }
                SsoUtils.runOnMainThread {
                    callback.onAuthError(e)
                }
            }
        }
    }

}
