/*
 * Zero-argument function object whose every call returns the same fixed error message text.
 */
package org.koin.generated.DefaultKy

internal object EmptyErrorMessage : () -> String {
    private const val ERROR_MESSAGE_WAS_EMPTY: String = "Error message was empty"

    override fun invoke(): String = ERROR_MESSAGE_WAS_EMPTY
}
