/*
 * Posts a batch of analytics events as one protobuf request to the logs path. It hands the batch
 * back through a callback only when the request completes without an exception.
 */
package ru.privafen.mobile.analytics

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.appendPathSegments
import io.ktor.http.contentType
import io.ktor.util.date.getTimeMillis

import ru.privafen.mobile.analytics.models.EventsData
import selvitra.Events

class AnalyticApi(
    private val httpClient: HttpClient,
    private val configuration: AnalyticsConfig
) {
    /**
     * If anything throws, the error is printed and onComplete is skipped, so the caller never sees
     * that batch as sent.
     */
    suspend fun send(logs: List<Events>, onComplete: (List<Events>) -> Unit) {
        println("[FM Analytics] data start sending")
        val request = EventsData(data = EventsData.EventsWrapper(logs))
        try {
            val startTime = getTimeMillis()
            httpClient.post {
                url {
                    appendPathSegments("logs")
                    setBody(request)
                    contentType(ContentType.Application.ProtoBuf)
                }
            }
                .body<Any>()
            onComplete(logs)
            // The elapsed time covers both the request and the onComplete callback.
            val loadTime = getTimeMillis() - startTime
            println("[FM Analytics] data sent count = ${logs.size}, time = $loadTime")
        } catch (e: Exception) {
            println("[FM Analytics] sending error $e")
        }
    }
}
