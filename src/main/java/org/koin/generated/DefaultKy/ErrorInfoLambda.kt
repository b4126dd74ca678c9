/*
 * Builds a ConfigFailure from an OkHttp Response on each invoke. The response message becomes
 * httpStatus, and the x-elk-error-code header, or null when it is absent, becomes errorCode.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref
import okhttp3.Response

class ErrorInfoLambda(
    val attemptRef: Ref.IntRef,
    val response: Response,
) : Function0<ConfigFailure> {
    override fun invoke(): ConfigFailure {
        // The count is read at call time, so increments made after construction are included.
        val attempts = attemptRef.element
        return ConfigFailure(
            httpStatus = response.message,
            attempts = attempts,
            errorCode = response.headers["x-elk-error-code"]
        )
    }
}
