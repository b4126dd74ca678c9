/*
 * Fetches the mobile config over HTTP and suspends until a result arrives. It builds a GET request
 * for mobile/config.json with the default headers, then enqueues it on the connector's OkHttp
 * client through the Firebase performance wrapper. A ConfigResponseCallback then resumes the
 * coroutine.
 */
package org.koin.generated.DefaultKy

import com.google.firebase.perf.network.FirebasePerfOkHttpClient

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref

import okhttp3.Request
import okhttp3.Response

public class ConfigFetcher(
  public val commonConnector: org.koin.generated.DefaultKy.OkConnectorHolder,
) : org.koin.generated.DefaultKy.ConfigFetchSource {
  public override suspend fun fetchConfig(): Any? {
    val connector = commonConnector
    val method = HttpMethod.GET
    val url = buildApiUrl("mobile/config.json")
    val builder = Request.Builder()
    applyMethod(builder, method, null)
    applyDefaultHeaders(builder)
    builder.url(url)
    val request = builder.build()
    val executor = connector.executor
    return suspendCoroutine<Any?> { continuation ->
      val statusCode = Ref.IntRef()
      // The status code starts at -1 and the response slot starts empty, and both refs are shared
      // with the callback.
      statusCode.element = -1
      val response = Ref.ObjectRef<Response?>()
      try {
        FirebasePerfOkHttpClient.enqueue(
          (executor.client as OkHttpClientHolder).okHttpClient.newCall(request),
          ConfigResponseCallback(continuation, statusCode, response),
        )
      } catch (e: IOException) {
        // If enqueue throws an IOException, the coroutine resumes at once with an HttpErrorResult,
        // whose status is still -1 here.
        continuation.resume(HttpErrorResult(e.message ?: "Error message was empty", statusCode.element, null))
      } finally {
        // This runs as soon as enqueue returns, not after the callback, so it closes only a body
        // already stored in the ref by then.
        response.element?.body?.close()
      }
    }
  }
}
