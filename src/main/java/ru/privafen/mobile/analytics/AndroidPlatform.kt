/*
 * Provides the Android implementation of Platform, made of a SQLite driver and a Ktor HTTP client.
 * The driver works over the fm_events.db file, is opened when the object is built and is returned
 * on every call. The client runs on an OkHttp engine, sends protobuf to a base URL picked from the
 * trackingEnabled flag, and throws on non-success responses. When a client-error exception has
 * status 422 or 500, it becomes an HttpError that carries the response text.
 */
package ru.privafen.mobile.analytics

import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.driver.android.AndroidSqliteDriver

import io.ktor.client.HttpClient
import io.ktor.client.plugins.ClientRequestException
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpStatusCode
import io.ktor.serialization.kotlinx.protobuf.protobuf

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import ru.privafen.mobile.analytics.models.HttpError

class AndroidPlatform(configuration: AndroidAnalyticsConfig) : Platform {
    /**
     * Holds trackingEnabled and is used only to choose the base URL.
     */
    private val debug: Boolean = configuration.trackingEnabled
    private val sqlDriver: SqlDriver =
        AndroidSqliteDriver(
            AnalyticsDatabase.getSchema(),
            configuration.context,
            "fm_events.db"
        )

    override fun getDatabaseDriver(): SqlDriver = sqlDriver

    /**
     * Builds a new client, with its own OkHttp instance, on every call.
     */
    override fun getHttpClient(): HttpClient = HttpClient(
            OkHttpEngineFactory.create {
                preconfigured = createOkHttpClient()
            }
        ) {
            // Makes non-2xx responses throw, which is what sends AnalyticApi.send into its catch
            // block.
            expectSuccess = true
            // Uses the same timeoutMillis as the OkHttp client built below.
            install(HttpTimeout) {
                connectTimeoutMillis = timeoutMillis
                socketTimeoutMillis = timeoutMillis
            }
            install(ContentNegotiation) {
                protobuf()
            }
            defaultRequest {
                // Relative paths such as logs are appended to this base.
                url(baseUrl(debug))
            }
            HttpResponseValidator {
                // Only ClientRequestException is inspected; any other cause keeps its default
                // handling.
                handleResponseExceptionWithRequest { cause, _ ->
                    if (cause !is ClientRequestException) return@handleResponseExceptionWithRequest
                    with(cause.response) {
                        when (status) {
                            // These statuses are rethrown as HttpError with the body text, and any
                            // other status keeps the original exception.
                            HttpStatusCode.UnprocessableEntity,
                            HttpStatusCode.InternalServerError -> throw HttpError(this, bodyAsText())

                            else -> return@handleResponseExceptionWithRequest
                        }
                    }
                }
            }
        }

    // OkHttp client with all timeouts set to the platform timeout
    private fun createOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .readTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .writeTimeout(timeoutMillis, TimeUnit.MILLISECONDS)
            .build()
    }
}
