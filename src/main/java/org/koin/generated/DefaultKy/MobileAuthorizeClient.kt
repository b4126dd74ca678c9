/*
 * Sends a POST mobile-authorize request carrying the user id, the device name, the OS version and
 * the OIDC params, and suspends until a result is delivered. The request is built from the method,
 * body, headers and prefixed endpoint URL. It is then enqueued on the OkHttp client held by the
 * app token mapper's connector, through the Firebase performance wrapper. ResponseCallback
 * receives the continuation along with the shared code and response references.
 */
package org.koin.generated.DefaultKy

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import okhttp3.Request
import okhttp3.Response
import sid.sdk.global.models.OIDCParams

class MobileAuthorizeClient(
    private val appTokenMapper: AppTokenMapper,
)  : SecondDependency {

    override suspend fun authorize(userId: String, params: OIDCParams): Any? {

        val deviceToken = DeviceInfo.cachedDeviceName ?: DeviceInfo.getDeviceName()
        val platform = DeviceInfo.getOsVersion()

        val requestBody = DeviceAuthRequest(
            userId = userId,
            deviceToken = deviceToken,
            platform = platform,
            params = params
        )

        // This cast throws ClassCastException when appTokenMapper is any AppTokenMapper other than
        // DefaultAppTokenMapper.
        val client = (appTokenMapper as DefaultAppTokenMapper).connector
        val method = HttpMethod.POST
        val endpoint = EndpointConfig.withPrefix("CSAFront/oauth/mobile-authorize")

        val kyRequest = Request.Builder().apply {
            applyMethod(method, requestBody)
            addHeaders()
            url(endpoint)
        }.build()

        val kyConnector = client.okConnector
        val response = Ref.ObjectRef<Response?>()
        // -1 stays as the reported code when enqueueing fails before any response has set it.
        val code = Ref.IntRef().apply { element = -1 }

        return suspendCoroutine { continuation ->
            try {
                FirebasePerfOkHttpClient.enqueue(
                    (kyConnector.httpClientHolder as OkHttpClientHolder).client.newCall(kyRequest),
                    ResponseCallback<Any?>(
                        continuation = continuation,
                        code = code,
                        response = response,
                    )
                )
            } catch (exception: IOException) {
                // An IOException thrown while enqueueing does not propagate; it resumes the
                // coroutine with a ConfigFailure that carries the message and the current code.
                val message = exception.message ?: "Error message was empty"
                continuation.resume(ConfigFailure(message, code.element, null))
            } finally {
                response.element?.body?.close()
            }
        }
    }
}
