/*
 * Turns a raw NetworkResponse into a Promise through a fixed chain of checks: a body is present,
 * the body deserializes, the caller's error extractor finds nothing, the caller's parser succeeds,
 * and the HTTP status is successful. The first check that fails rejects the promise, with a
 * TransportError or with the parser's own error. handleResponse supplies an extractor that
 * requires a map with a string status and an int code.
 */
package com.yandex.xplat.yandex.pay

import com.yandex.xplat.common.JSONItem
import com.yandex.xplat.common.NetworkResponse
import com.yandex.xplat.common.OperationResult
import com.yandex.xplat.common.Promise
import com.yandex.xplat.common.Serializer
import com.yandex.xplat.common.rejected
import com.yandex.xplat.common.resolved
import com.yandex.xplat.common.unwrap

open class ResponseProcessor(private val serializer: Serializer) {

    /**
     * extractError returns null for an acceptable body, or a message that becomes a
     * dataFormatError. parse builds the typed result.
     */
    fun <T> processResponse(requestTag: String, response: NetworkResponse, extractError: (JSONItem) -> String?, parse: (JSONItem) -> OperationResult<T>): Promise<T> {
        val payload = unwrap(response.body()?.string())

        if (payload == null) {
            // Both a missing body and a body that unwrap turns into null end up here as a
            // noPayload error.
            return rejected(TransportError.createNoPayloadError("No payload in response on $requestTag"))
        }

        val deserialized = serializer.deserialize(payload)
        if (deserialized.isError()) {
            val error = deserialized.getError()
            return rejected(TransportError.createJsonSerializationError("Error deserializing response on $requestTag: ${error.message}"))
        }

        val item = deserialized.getValue()
        val maybeDataFormatError = extractError(item)
        if (maybeDataFormatError != null) {
            return rejected(TransportError.createDataFormatError(maybeDataFormatError))
        }

        // Parsing errors take precedence over a bad status code.
        val parsed = parse(item)
        // A 404 whose body lacks required fields rejects with the parser's error. A 404 whose body
        // parses rejects with "Bad status code on <tag>: 404".
        return if (parsed.isError()) {
            rejected(parsed.getError())
        } else if (response.isSuccessful()) {
            resolved(parsed.getValue())
        } else {
            rejected(TransportError.createBadStatusError("Bad status code on $requestTag: ${response.code()}"))
        }
    }

    open fun <T> handleResponse(requestTag: String, response: NetworkResponse, parse: (JSONItem) -> OperationResult<T>): Promise<T> {
        return processResponse(requestTag, response, { json -> findValidationError(json, requestTag) }, parse)
    }

    private fun findValidationError(json: JSONItem, requestTag: String): String? {
        // A body that is an array or a scalar is rejected before any field checks.
        val jsonObject = json.tryCastAsMap() ?: return "Map expected as response of request $requestTag"

        val status = jsonObject.tryGetString("status")
        val code = jsonObject.tryGetInt("code")
        // A body such as {"status":"ok"} with no code returns this message, which processResponse
        // turns into a dataFormatError.
        if (status == null || code == null) {
            return "Either Status or Code field is absent or of improper type in response on $requestTag"
        }
        return null
    }
}
