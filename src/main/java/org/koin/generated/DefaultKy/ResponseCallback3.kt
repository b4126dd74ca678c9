/*
 * Bridges an OkHttp callback to a suspended coroutine by resuming the given continuation exactly
 * once per completed path. An IO failure resumes with ConfigFailure. A successful response has its
 * body read, decompressed if gzip-encoded, and parsed into ApiPayload, and it resumes with
 * ConfigSuccess. Error statuses and unparseable bodies resume with whatever ResponseErrorLambda
 * builds. The caller shares statusCode and responseHolder as Ref cells and can read the code and
 * raw response after resumption.
 */
package org.koin.generated.DefaultKy

import java.io.IOException
import java.nio.charset.StandardCharsets
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlinx.serialization.decodeFromString
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okio.Buffer
import okio.GzipSource

internal class ResponseCallback3(
    private val continuation: Continuation<Any?>,
    private val statusCode: Ref.IntRef,
    private val responseHolder: Ref.ObjectRef<Response?>
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // No response exists here, so the status code is whatever value the caller placed in the
        // Ref beforehand.
        continuation.resume(ConfigFailure(e.message ?: "Error message was empty", statusCode = statusCode.element))
    }

    override fun onResponse(call: Call, response: Response) {
        // Stored before parsing, so the error path and the caller can still reach the response.
        responseHolder.element = response
        statusCode.element = response.code
        val erroLambda = ResponseErrorLambda(statusCode, response)
        // isSuccessful covers codes 200 to 299. Any other code, for example 404, goes straight to
        // the error lambda.
        if (response.isSuccessful) {
            val headers = response.headers
            response.body?.let { responseBody ->
                responseBody.source().apply {
                    request(Long.MAX_VALUE) // Buffer the entire body.
                    val buffer = buffer
                    // The header is compared case-insensitively, so both "GZIP" and "gzip" select
                    // the decompression path into a fresh Buffer.
                    val responseRawBody = if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true))
                        GzipSource(buffer).use { gzippedResponseBody -> Buffer().apply {
                            writeAll(gzippedResponseBody)
                            }
                        } else buffer
                    // The charset declared in Content-Type is used, and UTF-8 is used when it is
                    // absent or has no charset.
                    val charset = responseBody.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
                    val json = responseRawBody.readString(charset)
                    // First try kotlinx.serialization, then fall back to Gson
                    val kotlinModel = if (json.isBlank()) null else {
                        val parsed = runCatching { JsonProvider.json().decodeFromString<ApiPayload?>(json) }
                        val model = parsed.getOrNull()
                        if (parsed.isFailure || model == null) {
                            DiLogger.error(
                                "PARSER",
                                "Kotlin serializer couldn't deserialize ${ApiPayload::class.java} - $json \nCause: ${parsed.exceptionOrNull()}"
                            )
                        }
                        model
                    }
                    // Gson runs only when kotlinx.serialization yielded null, whether from failure
                    // or a null result.
                    val apiModel = kotlinModel ?: if (json.isBlank()) null else {
                        val parsed = runCatching { JsonProvider.gson().fromJson(json, ApiPayload::class.java) }
                        val model = parsed.getOrNull()
                        if (parsed.isFailure || model == null) {
                            DiLogger.error(
                                "PARSER",
                                "Gson couldn't deserialize ${ApiPayload::class.java} - $json \nCause: ${parsed.exceptionOrNull()}"
                            )
                        }
                        model
                    }
                    if (apiModel == null) continuation.resume(erroLambda())
                    else {
                        // The body is closed only after successful parsing, just before resuming.
                        responseHolder.element?.body?.close()
                        continuation.resume(ConfigSuccess(statusCode.element, apiModel))
                    }
                }
            }
        } else continuation.resume(erroLambda.invoke())
    }
}
