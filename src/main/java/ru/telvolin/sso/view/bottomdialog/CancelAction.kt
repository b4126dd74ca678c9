/*
 * Wraps a DeleteCallback as a no-argument function that just calls it.
 */
package ru.telvolin.sso.view.bottomdialog

internal class CancelAction(
    private val callback: DeleteCallback,
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
