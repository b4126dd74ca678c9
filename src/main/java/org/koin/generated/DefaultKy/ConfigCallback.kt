/*
 * Bridges an OkHttp callback into a suspended coroutine. onResponse records the response and its
 * status code in the caller's refs, buffers the whole body, inflates it when it is gzip-encoded
 * and decodes it to text. It then tries two JSON parsers in turn and resumes with ConfigSuccess or
 * with ErrorResponseSupplier's value, while onFailure resumes with ConfigFailure.
 */
package org.koin.generated.DefaultKy

import gzip.GzipBufferSource
import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.serialization.builtins.nullable
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okio.Buffer

class ConfigCallback(
    private val continuation: Continuation<Any?>,
    private val attemptCounter: Ref.IntRef,
    private val responseRef: Ref.ObjectRef<Response?>
) : Callback {

    /**
     * The code field gets whatever the counter already holds, since onResponse is the only shown
     * writer of it.
     */
    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWith(
            Result.success(
                ConfigFailure(
                    message = e.message ?: "Error message was empty",
                    code = attemptCounter.element,
                    null
                )
            )
        )
    }

    override fun onResponse(call: Call, response: Response) {
        responseRef.element = response
        attemptCounter.element = response.code
        // Built once so both the unsuccessful path and the unparsable path resume with the status
        // code just recorded.
        val errorProxy = ErrorResponseSupplier(attemptCounter, response)


        // OkHttp treats 200 to 299 as successful, so a 404 resumes here without reading the body.
        if (!response.isSuccessful) {
            continuation.resumeWith(
                Result.success(errorProxy.invoke())
            )

            return
        }

        val responseHeaders = response.headers

        val responseBody = response.body ?: return

        val source = responseBody.source() ?: return

        // Requesting up to Long.MAX_VALUE bytes pulls the whole body into source.buffer before it
        // is read.
        source.request(Long.MAX_VALUE)

        var buffer = source.buffer

        // The match ignores case, so GZIP also triggers inflation, and an absent header gives
        // false.
        val gzipped = "gzip".equals(responseHeaders["Content-Encoding"], ignoreCase = true)

        if (gzipped) {
            GzipBufferSource(buffer).use { gzippedResponseBody ->
                buffer = Buffer()
                buffer.writeAll(gzippedResponseBody)
            }
        }

        val contentType = responseBody.contentType()

        // application/json; charset=ISO-8859-1 yields ISO-8859-1, while a missing charset
        // parameter or content type falls back to UTF-8.
        val charset: Charset = contentType?.charset(StandardCharsets.UTF_8)
            ?: StandardCharsets.UTF_8

        val bodyString = buffer.readString(charset)

        var parsed: ConfigResponse? = null

        // kotlinx.serialization is tried first, Gson is the fallback
        if (bodyString.isNotBlank()) {
            val result = runCatching {
                val json = org.koin.generated.DefaultKy.GsonConfig.json()
                json.decodeFromString(ConfigResponse.serializer().nullable, bodyString)
            }

            // Both a thrown error and a JSON null leave parsed null, which hands the body to Gson.
            parsed = result.getOrNull()

            if (result.isFailure || parsed == null) {
                DiLogger.logError(
                    tag = "PARSER",
                    message = "Kotlin serializer couldn't deserialize ${ConfigResponse::class.java} - $bodyString \nCause: ${result.exceptionOrNull()}"
                )
            }
        }

        if (parsed == null && bodyString.isNotBlank()) {
            val result = runCatching {
                GsonConfig
                    .gson()
                    .fromJson(
                        bodyString,
                        ConfigResponse::class.java
                    )
            }

            parsed = result.getOrNull()

            if (result.isFailure || parsed == null) {
                DiLogger.logError(
                    tag = "PARSER",
                    message = "Gson couldn't deserialize ${ConfigResponse::class.java} - $bodyString \nCause: ${result.exceptionOrNull()}"
                )
            }
        }

        // A blank body skips both parsers, so it always ends here.
        if (parsed == null) {
            continuation.resumeWith(
                Result.success(
                    errorProxy.invoke()
                )
            )

            responseRef.element?.body?.close()

            return
        }

        responseRef.element?.body?.close()

        continuation.resumeWith(
            Result.success(
                ConfigSuccess(
                    code = attemptCounter.element,
                    data = parsed
                )
            )
        )
    }
}
