/*
 * On each Unit signal, resets the list, resets the filters and refreshes, then updates the filter
 * labels, so the labels reflect the reset.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import kotlinx.coroutines.flow.FlowCollector

internal class UnitCollector(
    private val screen: StudioClassesScreen,
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        refreshAll(value)
    }

    private suspend fun refreshAll(unit: Unit) {
        screen.resetList()
        screen.resetFiltersAndRefresh()
        screen.updateFilterLabels()
    }
}
