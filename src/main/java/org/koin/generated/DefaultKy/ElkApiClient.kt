/*
 * Sends HTTP requests to an Elk backend through the OkHttp client on the connector's transport,
 * suspending the caller until a callback resumes it. fetchElkJson sends a GET to a given URL or to
 * one built from market, locale and the stored partner id. postElkForm sends a form POST with
 * headers taken from the UI settings, and submitOffersFeedback posts feedback to a fixed path. All
 * three build the request with RequestBuilders, enqueue it with a dedicated callback that resumes
 * the continuation, and resume with an HttpError if enqueue throws an IOException.
 */
package org.koin.generated.DefaultKy

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import okhttp3.Request
import okhttp3.Response

class ElkApiClient(
    private val connector: CommonConnector,
    private val generalStorage: GeneralRamStorage,
    private val uiStorage: UiRamStorage2,
) : DependencyB {
    suspend fun fetchElkJson(
        market: String?,
        url: String?,
        locale: String?,
    ): Any? {
        // An explicit url wins; market and locale are only used when url is null.
        val targetUrl: String? = url ?: buildElkUrl(market, locale)
        val method: HttpMethod = HttpMethod.GET
        val fullUrl: String = targetUrl ?: EndpointConfig.withPrefix(value = "")
        val builder = Request.Builder()
        // GET carries no body, so null is passed as the body argument.
        RequestBuilders.applyMethod(builder, method, null)
        RequestBuilders.applyDefaultHeaders(builder)
        builder.url(fullUrl)
        val request: Request = builder.build()
        // The engine is cast to OkHttpEngine, so any other engine type makes the call fail with
        // ClassCastException.
        val transport = connector.transport
        return suspendCoroutine<Any?> { continuation ->
            // Filled in by the callback once the call completes
            val statusCode = Ref.IntRef()
            // -1 means no status was received yet, and it is the code an HttpError carries when
            // enqueue itself throws.
            statusCode.element = -1
            val response = Ref.ObjectRef<Response?>()
            try {
                FirebasePerfOkHttpClient.enqueue(
                    (transport.engine as OkHttpEngine).client.newCall(request),
                    ElkJsonCallback(continuation, statusCode, response),
                )
            } catch (e: IOException) {
                // A fixed message is used when the exception has none.
                continuation.resume(HttpError(e.message ?: "Error message was empty", statusCode.element, null))
            } finally {
                response.element?.body?.close()
            }
        }
    }

    suspend fun postElkForm(
        url: String?,
        key: String,
        value: String,
        contentType: String,
    ): Any? {
        val method: HttpMethod = HttpMethod.POST
        val body = FormParams(key, value)
        val builder = Request.Builder()
        RequestBuilders.applyMethod(builder, method, body)
        RequestBuilders.applyContentType(builder, contentType)
        // A null header map from the current UI state means no extra headers; the cast fails if
        // uiStorage is not a UiRamStorage.
        val customHeaders: Map<String, String> =
            (uiStorage as UiRamStorage).state().settings.network.headersELK ?: emptyMap()
        for ((headerName, headerValue) in customHeaders) {
            // OkHttp's header() replaces any existing values of that name, so a stored header
            // overrides one already on the builder.
            builder.header(headerName, headerValue)
        }
        builder.url(url ?: "")
        val request: Request = builder.build()
        val transport = connector.transport
        return suspendCoroutine<Any?> { continuation ->
            // Filled in by the callback once the call completes
            val statusCode = Ref.IntRef()
            statusCode.element = -1
            val response = Ref.ObjectRef<Response?>()
            try {
                FirebasePerfOkHttpClient.enqueue(
                    (transport.engine as OkHttpEngine).client.newCall(request),
                    ElkFormCallback(continuation, statusCode, response),
                )
            } catch (e: IOException) {
                continuation.resume(HttpError(e.message ?: "Error message was empty", statusCode.element, null))
            } finally {
                response.element?.body?.close()
            }
        }
    }

    /**
     * Unlike the other two requests, this one returns nothing to the caller.
     */
    suspend fun submitOffersFeedback(
        offerId: String,
        reason: String,
    ) {
        val path: String? = EndpointConfig.withPrefix(value = "elk/api/v1/offers-feedback")
        val method: HttpMethod = HttpMethod.POST
        val body = FeedbackForm(offerId, reason)
        val fullUrl: String = path ?: EndpointConfig.withPrefix(value = "")
        val builder = Request.Builder()
        RequestBuilders.applyMethod(builder, method, body)
        RequestBuilders.applyDefaultHeaders(builder)
        builder.url(fullUrl)
        val request: Request = builder.build()
        val transport = connector.transport
        // The value the callback resumes with is discarded; the call only suspends until the
        // callback or the IOException branch resumes it.
        suspendCoroutine<Any?> { continuation ->
            // Filled in by the callback once the call completes
            val statusCode = Ref.IntRef()
            statusCode.element = -1
            val response = Ref.ObjectRef<Response?>()
            try {
                FirebasePerfOkHttpClient.enqueue(
                    (transport.engine as OkHttpEngine).client.newCall(request),
                    OffersFeedbackCallback(continuation, statusCode, response),
                )
            } catch (e: IOException) {
                continuation.resume(HttpError(e.message ?: "Error message was empty", statusCode.element, null))
            } finally {
                response.element?.body?.close()
            }
        }
    }

    /**
     * Concatenates base URL, "/external_partners/elk/", partner id, encoded market and encoded
     * locale, then ".json", with no separators between the last three. For partner id p1, market
     * ru and locale en, if encoding leaves them unchanged, the path is
     * /external_partners/elk/p1ruen.json.
     */
    private fun buildElkUrl(
        market: String?,
        locale: String?,
    ): String {
        val normalizedMarket: String = UrlEncoder.encode(market)
        val normalizedLocale: String = UrlEncoder.encode(locale)
        // The cast throws ClassCastException if generalStorage is not a StandStorage.
        val partnerId: String = (generalStorage as StandStorage).partnerId
        val localized: String =
            normalizedMarket +
                normalizedLocale
        val path: String =
            "/external_partners/elk/" +
                partnerId +
                localized +
                ".json"
        return ElkBaseUrl.baseUrl() + path
    }

    companion object {
        // Created once when the class is loaded
        init {
            // Runs once at class initialization, before any instance can call
            // ElkBaseUrl.baseUrl().
            ElkBaseUrl()
        }
    }
}
