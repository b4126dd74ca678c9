/*
 * Applies a filter state in three ordered steps: the state's data applies its filters, the
 * recycler view switches to the filters adapter, and then StudiosFilter.applyFilter runs.
 */
package ru.dalsania.privafen.ui.main.studios

import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.data.filter.StudiosFilterState

private class FilterStateApplier(private val fragment: StudiosFragment) : (StudiosFilterState) -> Unit {
    override fun invoke(state: StudiosFilterState) {
        state.data.applyFiltersData()
        fragment.binding.recyclerView.setAdapter(fragment.filtersAdapter)
        StudiosFilter.applyFilter()
    }
}
