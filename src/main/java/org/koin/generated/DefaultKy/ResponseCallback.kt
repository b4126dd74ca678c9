/*
 * Bridges an OkHttp asynchronous call to a suspended coroutine by resuming the given continuation
 * with a ConfigSuccess or ConfigFailure result, never with an exception. The status code and the
 * raw response are written into shared Ref holders so the caller can read them after resumption. A
 * successful body is fully buffered and unpacked if gzip-encoded. It is then parsed into
 * ElementAttrs, first with kotlinx.serialization and then with Gson.
 */
package org.koin.generated.DefaultKy

import java.io.IOException
import java.nio.charset.StandardCharsets
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref
import kotlinx.serialization.decodeFromString
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okio.Buffer
import okio.GzipSource

class ResponseCallback(
    val continuation: Continuation<Any?>,
    val statusCode: Ref.IntRef,
    val responseRef: Ref.ObjectRef<Any?>
) : Callback {
    /**
     * Transport errors resume with a ConfigFailure carrying the current statusCode value, since
     * onResponse never ran for this call.
     */
    override fun onFailure(call: Call, e: IOException) {
        continuation.resumeWith(
            Result.success(
                ConfigFailure(
                    e.message ?: "Error message was empty",
                    statusCode.element,
                    null
                )
            )
        )
    }

    override fun onResponse(call: Call, response: Response) {
        responseRef.element = response
        statusCode.element = response.code
        val failureHandler = ResponseFailureLambda(statusCode, response)

        if (!response.isSuccessful) {
            continuation.resumeWith(Result.success(failureHandler.invoke()))
            return
        }

        val responseBody = response.body ?: return
        val bufferedSource = responseBody.source()
        // Requesting Long.MAX_VALUE makes the source read the entire body into its buffer before
        // decoding.
        bufferedSource.request(Long.MAX_VALUE)
        var buffer = bufferedSource.buffer
        
        // Only gzip is unpacked; the header comparison ignores case, so "GZIP" matches too.
        if ("gzip".equals(response.headers["Content-Encoding"], ignoreCase = true)) {
            GzipSource(buffer).use { gzipSource ->
                buffer = Buffer().apply { writeAll(gzipSource) }
            }
        }

        // Uses the charset from Content-Type, defaulting to UTF-8 when the type or its charset
        // parameter is absent.
        val charset = responseBody.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
        val jsonString = buffer.readString(charset)
        
        var parsedData: ElementAttrs? = null
        if (jsonString.isNotBlank()) {
            val kotlinJsonResult = runCatching {
                GsonConfig.kotlinJson().decodeFromString<ElementAttrs?>(jsonString)
            }
            parsedData = kotlinJsonResult.getOrNull()
            if (kotlinJsonResult.isFailure || parsedData == null) {
                SdkLogger.error("PARSER", "Kotlin serializer couldn't deserialize ${ElementAttrs::class.java} - $jsonString \nCause: ${kotlinJsonResult.exceptionOrNull()}")
            }
        }

        // fall back to Gson when kotlinx.serialization gave no result
        if (parsedData == null) {
            if (jsonString.isNotBlank()) {
                val gsonResult = runCatching {
                    GsonConfig.gson().fromJson(jsonString, ElementAttrs::class.java)
                }
                parsedData = gsonResult.getOrNull()
                if (gsonResult.isFailure || parsedData == null) {
                    SdkLogger.error("PARSER", "Gson couldn't deserialize ${ElementAttrs::class.java} - $jsonString \nCause: ${gsonResult.exceptionOrNull()}")
                }
            }
            // If both parsers fail, or the body is blank, the response is reported through
            // ResponseFailureLambda, just as for a non-successful status.
            if (parsedData == null) {
                continuation.resumeWith(Result.success(failureHandler.invoke()))
                return
            }
        }

        (responseRef.element as Response?)?.body?.close()
        continuation.resumeWith(Result.success(ConfigSuccess(statusCode.element, parsedData)))
    }
}
