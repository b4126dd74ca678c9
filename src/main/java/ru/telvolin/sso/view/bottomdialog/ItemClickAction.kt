/*
 * Calls the adapter's delete handler with the row position fixed at construction.
 */
package ru.telvolin.sso.view.bottomdialog

internal class ItemClickAction(
    private val adapter: SwipeRowAdapter<Any>,
    private val position: Int,
) : () -> Unit {
    override fun invoke() {
        adapter.onDelete.invoke(position)
    }
}
