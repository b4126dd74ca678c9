/*
 * Wraps fragment.hideViews as a no-argument function that can be passed as a callback.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2

internal class HideViewsAction(private val fragment: StudiosMapFragment) : () -> Unit {
    override fun invoke() {
        hideViews()
    }

    private inline fun hideViews() {
        fragment.hideViews()
    }
}
