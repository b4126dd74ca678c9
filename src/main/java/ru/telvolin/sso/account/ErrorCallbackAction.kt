/*
 * A deferred action that passes a stored error to a string callback's onError.
 */
package ru.telvolin.sso.account

internal class ErrorCallbackAction(
    private val callback: SSOCallback<String>,
    private val error: Throwable
) : () -> Unit {

    override fun invoke() {
        callback.onError(error as Exception)
    }
}
