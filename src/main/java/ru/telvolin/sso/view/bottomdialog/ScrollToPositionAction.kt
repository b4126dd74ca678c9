/*
 * Toggles a two-cell row: last visible index 0 scrolls to 1, index 1 scrolls to 0, and index 2 or
 * more is clamped to 0.
 */
package ru.telvolin.sso.view.bottomdialog

import androidx.recyclerview.widget.RecyclerView

internal class ScrollToPositionAction(
    private val recyclerView: RecyclerView,
    private val adapter: SwipeRowAdapter<Any>,
) : () -> Unit {
    override fun invoke() {
        val lastVisiblePosition = adapter.getLastVisiblePosition(recyclerView)
        val newPosition = (1 - lastVisiblePosition).coerceAtLeast(0)
        recyclerView.scrollToPosition(newPosition)
    }
}
