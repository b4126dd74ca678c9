/*
 * When one row list scrolls rightward (dx > 0), every other row list tracked in the adapter's
 * scrollViews is returned to position 0.
 */
package ru.telvolin.sso.view.bottomdialog

import androidx.recyclerview.widget.RecyclerView

internal class SiblingScrollListener(
    private val adapter: SwipeRowAdapter<Any>
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (dx > 0) {
            // Set siblings scroll to zero
            adapter.scrollViews
                .filterTo(mutableListOf()) { it != recyclerView }
                .forEach { it.scrollToPosition(0) }
        }
    }
}
