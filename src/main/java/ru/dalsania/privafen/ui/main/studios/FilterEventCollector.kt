/*
 * Forwards each filter update action that the flow emits to the fragment's view model through
 * onFilterUpdated, and does nothing else with the fragment.
 */
package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.data.filter.FilterUpdateActionData
import ru.dalsania.privafen.ui.main.studios_2.StudiosFragment_2

class FilterEventCollector(private val fragment: StudiosFragment_2) : FlowCollector<FilterUpdateActionData> {
    override suspend fun emit(value: FilterUpdateActionData) {
        fragment.viewModel.onFilterUpdated(value)
    }
}
