/*
 * Passes each emitted date string to the fragment's selectDate, so a flow of dates drives the
 * fragment's date selection.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import kotlinx.coroutines.flow.FlowCollector

class StringCollector(private val fragment: StudioClassesFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) = collect(value)
    fun collect(date: String) { fragment.selectDate(date) }
}
