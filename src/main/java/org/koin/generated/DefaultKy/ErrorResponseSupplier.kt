/*
 * Builds an ErrorResult on demand; the shared attempt counter is read at call time, and an absent
 * error-code header gives null.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref
import okhttp3.Response

class ErrorResponseSupplier(
    private val attemptCounter: Ref.IntRef,
    private val response: Response,
) : () -> ErrorResult {
    override fun invoke() =
        ErrorResult(
            response.message,
            attemptCounter.element,
            response.headers["x-elk-error-code"],
        )
}
