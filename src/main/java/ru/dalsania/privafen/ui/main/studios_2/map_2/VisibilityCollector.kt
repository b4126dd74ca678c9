/*
 * Sets the visibility of the two clickable search views together on each emitted Boolean, so the
 * pair is always shown or hidden as one.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2

import app.theme.setVisibleIf
import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityCollector(private val fragment: StudiosMapFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        update(value)
    }

    private suspend inline fun update(visible: Boolean) {
        fragment.binding.searchViewClickable.setVisibleIf(visible)
        fragment.binding.searchClearViewClickable.setVisibleIf(visible)
    }
}
