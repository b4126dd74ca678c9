/*
 * Wraps a raw response and converts it into an HttpResult carrying parsed JSON.
 */
package ru.telvolin.sso.network.http

import com.google.gson.JsonParseException

import java.io.IOException

import org.json.JSONObject

internal data class HttpResponse(
    val body: String,
    val responseCode: Int,
    val responseMessage: String
) {

    /**
     * HttpsExecutor returns this 500 with an empty body when an IOException occurs, so toResult
     * yields Failure.
     */
    constructor() : this("", 500, "")

    /**
     * Only 200 succeeds. A 201 becomes an IOException failure, and a non-object body becomes a
     * JsonParseException.
     */
    fun toResult(): HttpResult<JSONObject> =
        if (responseCode == 200) {
            try {
                HttpResult.Success(JSONObject(body))
            } catch (e: Exception) {
                HttpResult.Failure(JsonParseException("invalid json: $body"))
            }
        } else HttpResult.Failure(IOException("Unexpected code: $responseCode\n$responseMessage"))

    override fun toString(): String =
        "Response(body=$body, responseCode=$responseCode, responseMessage=$responseMessage)"
}
