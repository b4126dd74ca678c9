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

/**
 * OkHttp callback that reads the response body, un-gzips it when needed,
 * deserializes it with kotlinx.serialization (primary) or Gson (fallback),
 * and maps failures to the error model.
 *
 * @param continuation where to resume the coroutine with the result or the error
 * @param codeRef stores the server HTTP code used in the results
 * @param responseRef stores the HTTP response so that its body can be closed
 */
internal class ResponsePayloadCallback(
    private val continuation: Continuation<Any?>,
    private val codeRef: Ref.IntRef,
    private val responseRef: Ref.ObjectRef<Response?>,
) : Callback {
	/**
	 * Reports whatever code is already in codeRef, since no response was received on this call.
	 */
	override fun onFailure(call: Call, e: IOException) {
		continuation.resume(
			ErrorResult(
				message = e.message ?: "Error message was empty",
				serverCode = codeRef.element,
				debug = null,
			),
		)
	}

	override fun onResponse(call: Call, response: Response) {
		responseRef.element = response
		// Store the code before building onError so error and success results carry this
		// response's code.
		codeRef.element = response.code
		val onError = HttpErrorLambda(codeRef, response)
		// A non-2xx response resumes with the error model without reading the body.
		if (!response.isSuccessful) {
			continuation.resume(onError())
		} else {
			val headers = response.headers
			val body = response.body ?: return
			val bodySource = body.source()
			// Buffers the whole body, so the buffer holds every byte and not just a first chunk.
			bodySource.request(Long.MAX_VALUE)
			var buffer = bodySource.buffer
			// A missing header gives null, and null.equals is false, so the body is then read as
			// is.
			if (headers["Content-Encoding"].equals("gzip", ignoreCase = true)) {
				// Swaps in a fresh buffer with the full decoded output; use closes the decoding
				// source.
				dp.g_2(buffer).use { buffer = Buffer().apply { writeAll(it) } }
			}

			// Falls back to UTF-8 when there is no content type or it names no charset.
			val charset = body.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
			val jsonString = buffer.readString(charset)

			// Gson is tried only when kotlinx throws or yields null. Each failure is logged, not
			// thrown. A blank body skips both and ends in onError.
			val dataObject = jsonString
				.takeIf { it.isNotBlank() }
				?.let {
					runCatching { ParserProvider.json().decodeFromString<ResponsePayload?>(it) }
						.also { result ->
							if (result.getOrNull() == null) {
								DiLogger.logError("PARSER", "Kotlin serializer couldn't deserialize ${ResponsePayload::class.java} - $jsonString \nCause: ${result.exceptionOrNull()}")
							}
						}
						.getOrNull()
				}
				?: jsonString
					.takeIf { it.isNotBlank() }
					?.let {
						runCatching { ParserProvider.gson().fromJson(it, ResponsePayload::class.java) }
							.also { result ->
								if (result.getOrNull() == null) {
									DiLogger.logError("PARSER", "Gson couldn't deserialize ${ResponsePayload::class.java} - $jsonString \nCause: ${result.exceptionOrNull()}")
								}
							}
							.getOrNull()
					}

			if (dataObject != null) {
				responseRef.element?.body?.close()
				continuation.resume(SuccessResult(codeRef.element, dataObject))
			} else {
				continuation.resume(onError())
			}
		}
	}
}
