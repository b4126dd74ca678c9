/*
 * Sends a POST with the given body to the url, adding the ELK headers from the current UI config.
 * The call is enqueued on the OkHttp client through FirebasePerfOkHttpClient, and the coroutine
 * suspends until ResponseCallback resumes it.
 */
package org.koin.generated.DefaultKy

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import okhttp3.Request
import okhttp3.Response

suspend fun DependencyBundle.postRequest(url: String?, body: String): ApiResult<String> =
    suspendCoroutine { continuation ->

            val elkRepository = this.elkRepository as ElkRepositoryImpl
            // The method and payload are set first, then each ELK header (none when the map is
            // null), then the url, where null becomes an empty string.
            val request = Request.Builder().apply {
                applyMethod(method = HttpMethod.POST, body = RequestPayload(body, null))

                ((elkRepository.uiStorage as UiRamStorageImpl).getState().config.network.headersELK
                    ?: emptyMap()).forEach { (key, value) ->
                    header(key, value)
                }

                this.url(url = url.orEmpty())
            }.build()

            // Both are filled in by the callback once the call completes
            val responseCode = Ref.IntRef().apply { element = -1 }
            val response = Ref.ObjectRef<Response?>()
            try {
                FirebasePerfOkHttpClient.enqueue(
                    (elkRepository.okConnector.okHttpClientHolder.clientProvider as OkHttpClientProviderImpl).client
                        .newCall(request),
                    ResponseCallback(continuation, responseCode, response)
                )
            } catch (e: IOException) {
                // Only an IOException thrown by enqueue itself lands here, so the code is normally
                // still -1.
                continuation.resume(
                    ApiResult.Error(
                        message = e.message ?: "Error message was empty",
                        code = responseCode.element,
                        throwable = null,
                    )
                )
            } finally {
                response.element?.body?.close()
            }
        }
