/*
 * Forwards each City that a flow emits to the filter dialog, which then refreshes its location
 * text.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector
import ru.privafen.mobile.network.api.models.select_city.City

private class CityCollector(
    private val dialog: ClassesFilterBottomDialog,
) : FlowCollector<City> {

    override suspend fun emit(value: City) {
        dialog.updateLocationText(value)
    }
}
