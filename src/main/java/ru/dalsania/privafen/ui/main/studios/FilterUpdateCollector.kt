package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.data.filter.FilterUpdateActionData
import ru.dalsania.privafen.ui.main.studios_2.StudiosFragment_2

class FilterUpdateCollector(private val fragment: StudiosFragment_2) : FlowCollector<FilterUpdateActionData> {
    override suspend fun emit(value: FilterUpdateActionData) {
        // Order matters: the fragment counts the filter as it stands before this update is
        // applied.
        fragment.updateFilterCount(fragment.viewModel.getFilterSize())
        fragment.viewModel.onFilterUpdated(value)
    }
}
