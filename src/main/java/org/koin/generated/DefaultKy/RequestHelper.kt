/*
 * Provides extension helpers for an OkHttp Request.Builder. addCommonHeaders adds a per-request
 * id, the session log id and JSON headers, and addAuthHeaders adds a bearer Authorization header.
 * applyBody picks GET or POST and, for POST, builds a JSON body. The session service is created
 * once, under synchronization, the first time common headers are built.
 */
package org.koin.generated.DefaultKy

import java.util.UUID
import kotlin.LazyThreadSafetyMode
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.serializer
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

private val serviceLazy = lazy<SessionService>(LazyThreadSafetyMode.SYNCHRONIZED) { serviceProvider() }

fun Request.Builder.addCommonHeaders() {
    // This gives a new 32-character id per call, because the 36-character UUID string loses its
    // four dashes.
    val rqUid = UUID.randomUUID().toString().replace("-", "")
    addHeader("RqUID", rqUid)
    val service = serviceLazy
    // The cast throws ClassCastException if the provider returns any other SessionService
    // implementation.
    addHeader("LogUid", (service.value as SessionServiceImpl).logUid)
    addHeader("Process-ID", (service.value as SessionServiceImpl).logUid)
    addHeader("Accept", "application/json")
    addHeader("Content-Type", "application/json")
    addHeader("Accept-Charset", "UTF-8")
}

/**
 * OkHttp addHeader appends and does not replace, so using this together with addCommonHeaders
 * sends the JSON headers twice.
 */
fun Request.Builder.addAuthHeaders(userID: String) {
    addHeader("Authorization", "Bearer $userID")
    addHeader("Accept", "application/json")
    addHeader("Content-Type", "application/json")
    addHeader("Accept-Charset", "UTF-8")
}

fun Request.Builder.applyBody(httpMethod: HttpMethod, o: Any?) {
    return when (httpMethod) {
        HttpMethod.POST -> {
            // Try kotlinx.serialization first, then fall back to Gson, then to an empty body
            val kotlinResult = kotlin.runCatching {
                val json = defaultJson()
                // The nullable wrapper makes a null o encode as the text null. A non-null o needs
                // a polymorphic registration in the module; without one this throws and Gson is
                // tried next.
                json.encodeToString(json.serializersModule.serializer<Any>().nullable, o)
            }
            var body: String? = kotlinResult.getOrNull()
            if (kotlinResult.isFailure || body == null) {
                logError(
                    "PARSER",
                    "Kotlin serializer couldn't serialize ${Any::class.java} - $o \nCause: ${kotlinResult.exceptionOrNull()}"
                )
            }
            if (body == null) {
                val gsonResult = kotlin.runCatching { defaultGson().toJson(o) }
                body = gsonResult.getOrNull()
                if (gsonResult.isFailure || body == null) {
                    logError(
                        "PARSER",
                        "Gson couldn't serialize ${Any::class.java} - $o \nCause: ${gsonResult.exceptionOrNull()}"
                    )
                }
                if (body == null) {
                    // This is reached only when both serializers fail, so the request is sent with
                    // an empty body and no exception is thrown.
                    body = ""
                }
            }
            this.post(body.toRequestBody())
        }

        // GET ignores o entirely.
        HttpMethod.GET -> this.get()
    }
}
