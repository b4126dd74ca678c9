/*
 * Adapts an ActionCallback to a plain () -> Unit by forwarding invoke.
 */
package ru.telvolin.sso.view.bottomdialog

class ActionLambda(private val action: ActionCallback) : (() -> Unit) {
    override fun invoke() {
        action.invoke()
    }
}
