/*
 * Turns any throwable into a message: an HttpError body is parsed as ErrorResponse, and anything
 * else uses the default or generic text.
 */
package ru.privafen.mobile.network.api

import ru.privafen.mobile.network.api.models.classes.ErrorResponse
import ru.privafen.mobile.network.models.HttpError

fun Throwable.handleError(defaultMessage: String? = null): String {
    return if (this is HttpError) {
        val adapter = FmJsonConverter.getAdapter(ErrorResponse::class.java)
        return try {
            val errorResponse = adapter.fromJson(bodyText)
            // A null body, an empty error list or a null detail throws here and falls into the
            // catch.
            errorResponse?.errors!![0].detail!!
        } catch (exception: Exception) {
            defaultMessage ?: UNKNOWN_ERROR_MSG
        }
    } else defaultMessage ?: UNKNOWN_ERROR_MSG
}
