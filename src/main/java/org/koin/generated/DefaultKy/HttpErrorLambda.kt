/*
 * Builds a ConfigFailure from an HTTP response's message, the x-elk-error-code header and the code
 * held in the IntRef.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Ref
import okhttp3.Response

class HttpErrorLambda(
    private val errorCode: Ref.IntRef,
    private val response: Response
) : () -> ConfigFailure {
    /**
     * The IntRef is read when invoked, so later changes to it are seen.
     */
    override fun invoke(): ConfigFailure {
        return ConfigFailure(
            message = response.message,
            code = errorCode.element,
            errorCode = response.headers["x-elk-error-code"]
        )
    }
}
