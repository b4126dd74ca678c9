package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.data.filter.FilterUpdateActionData

class FilterUpdateCollector(private val fragment: StudiosFragment) : FlowCollector<FilterUpdateActionData> {
    override suspend fun emit(value: FilterUpdateActionData) {
        // Order matters: the fragment receives the filter as it stands before this update is
        // applied.
        fragment.updateFilterState(fragment.viewModel.currentFilter())
        fragment.viewModel.applyFilterUpdate(value)
    }
}
