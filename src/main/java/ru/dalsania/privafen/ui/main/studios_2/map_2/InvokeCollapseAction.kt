/*
 * Callback form of applyCollapsedStateLayoutIfNeeded with its default argument, for code expecting
 * a no-argument function.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2

internal class InvokeCollapseAction(private val fragment: StudiosMapFragment) : () -> Unit {
    override fun invoke() {
        collapse()
    }

    private inline fun collapse() {
        fragment.applyCollapsedStateLayoutIfNeeded()
    }
}
