/*
 * Sends a GET request through the OkHttp client held by the view model's API connector. It uses
 * UrlResolver.resolve("") when the URL is null. The coroutine suspends until ResponseCallback
 * resumes it with the result. An IOException thrown while enqueueing resumes it here with a
 * NetworkFailure.
 */
package org.koin.generated.DefaultKy

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import okhttp3.Request
import okhttp3.Response

internal suspend fun ElkViewModel.fetchResponse(url: String?): Any? {
    // The cast requires ElkApiClientImpl; any other client implementation throws
    // ClassCastException.
    val connector = (elkApiClient as ElkApiClientImpl).connector
    val method = HttpMethod.GET
    val requestUrl = url ?: UrlResolver.resolve("")
    val builder = Request.Builder()
    RequestBuilders.setMethod(builder, method, null)
    RequestBuilders.prepare(builder)
    builder.url(requestUrl)
    val request = builder.build()
    val executor = connector.executor
    return suspendCoroutine<Any?> { continuation ->
        val statusCode = Ref.IntRef()
        // -1 means no HTTP status has been received. A NetworkFailure from the catch below carries
        // it unless the callback has already set a status.
        statusCode.element = -1
        val response = Ref.ObjectRef<Response?>()
        try {
            FirebasePerfOkHttpClient.enqueue(
                (executor.engine as OkHttpEngine).client.newCall(request),
                ResponseCallback(continuation, statusCode, response),
            )
        } catch (e: IOException) {
            continuation.resume(NetworkFailure(e.message ?: "Error message was empty", statusCode.element, null))
        } finally {
            // This runs as soon as enqueue returns, so it closes only a body the callback has
            // already stored.
            response.element?.body?.close()
        }
    }
}
