/*
 * A shared no-argument action that does nothing and returns Unit.
 */
package ru.dalsania.privafen.ui.main.subscription

internal object NoOpAction : Function0<Unit> {
    override fun invoke() {
    }
}
