/*
 * Builds the Ktor clients the network layer sends requests through, both from one recipe that
 * differs only in base URL. Each request passes an OkHttp interceptor that reports its response or
 * failure to the configuration, takes the base URL and headers as defaults, and uses kotlinx JSON;
 * a 4xx reply ends as HttpError.
 */
package ru.privafen.mobile.network

import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import ru.privafen.mobile.network.models.HttpError

/**
 * The network variant of the platform: two Ktor clients on the OkHttp engine, one for the main
 * backend and one for the ID service, both sending the token and device headers of the configuration.
 */
class AndroidPlatform(private val configuration: AndroidConfiguration) {

    val httpClient: HttpClient = createClient(configuration.baseUrl)

    val httpClientIdService: HttpClient = createClient(configuration.baseMobileUrl)

    private fun createClient(baseUrl: String) = HttpClient(OkHttp) {
        // With expectSuccess every non-2xx status throws; the validator below rewrites only 4xx
        // ones, so 3xx and 5xx reach callers as Ktor's own exceptions.
        expectSuccess = true
        engine {
            addInterceptor { chain ->
                val request = chain.request()
                try {
                    chain.proceed(request).also { configuration.onResponseCallback(request, it) }
                } catch (e: Exception) {
                    configuration.onFailureErrorCallback(request, e)
                    // Rethrown after the report, so the call still fails for the caller.
                    throw e
                }
            }
        }
        install(ContentNegotiation) {
            json(Json {
                // Unknown fields are skipped, default values are sent, and with explicitNulls off
                // null properties are left out and missing nullable fields decode as null.
                ignoreUnknownKeys = true
                isLenient = true
                encodeDefaults = true
                explicitNulls = false
            })
        }
        defaultRequest {
            url(baseUrl)
            // The defaults are applied per request, so a new token is used at once; an empty token
            // sends no Authorization header.
            configuration.filledBearerToken().takeIf { it.isNotEmpty() }?.let {
                header(HttpHeaders.Authorization, it)
            }
            header("device-id", configuration.deviceIdentifier())
            header("adjust-device-id", configuration.appAdjustIdentifier())
            header("amplitude-device-id", configuration.appAmplitudeIdentifier())
            header("app-version", configuration.appVersionName)
            header("app-version-code", configuration.appVersionNumber)
            header("app-id", configuration.appIdentifier)
            header("platform", "android")
        }
        HttpResponseValidator {
            handleResponseExceptionWithRequest { cause, _ ->
                if (cause !is ClientRequestException) return@handleResponseExceptionWithRequest
                with(cause.response) {
                    // A 401 means the token is no longer valid: the app logs the user out.
                    if (status == HttpStatusCode.Unauthorized) {
                        configuration.onUserNotAuthorized()
                    }
                    // The body is read as text so HttpError carries the server's message; it is
                    // thrown for every 4xx, after the logout callback on a 401.
                    throw HttpError(this, bodyAsText())
                }
            }
        }
    }
}
