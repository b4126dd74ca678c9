/*
 * Builds an ErrorResult from an OkHttp response's message, a shared status code and an error-code
 * header.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref
import okhttp3.Response

class ResponseErrorLambda(
    val statusCode: Ref.IntRef,
    val movie: Response,
) : () -> ErrorResult {
    override fun invoke(): ErrorResult {
        // The code is read at call time, so it includes updates to the IntRef made after
        // construction; a missing header yields null.
        val code = statusCode.element
        return ErrorResult(movie.message, code, movie.headers["x-elk-error-code"])
    }
}
