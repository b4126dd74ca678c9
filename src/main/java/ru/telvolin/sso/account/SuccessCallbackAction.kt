/*
 * A deferred action that passes a stored token to a string callback's onComplete.
 */
package ru.telvolin.sso.account

internal class SuccessCallbackAction(
    private val token: String,
    private val callback: SSOCallback<String>
) : () -> Unit {

    override fun invoke() {
        callback.onComplete(token)
    }
}
