/*
 * Applies a new search query. It stores the query in StudiosFilter, shows it in the fragment, and
 * can clear the studios and classes filters. It always ends by emitting an update on
 * studiosFilterUpdate.
 */
package ru.dalsania.privafen.ui.main.studios_2

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.FilterUpdateActionData
import ru.dalsania.privafen.data.filter.StudiosFilter

class SearchQueryCollector(private val fragment: StudiosFragment_2) : FlowCollector<Pair<String, Boolean>> {
    override suspend fun emit(value: Pair<String, Boolean>) {
        val filter = StudiosFilter
        filter.searchQuery = value.first
        fragment.updateSearchQuery(value.first)
        // The second value asks to reset all filters along with the new query
        if (value.second && !fragment.contentMode.isSearchMode()) {
            filter.clear(false)
            filter.clearFilterState(false)
            fragment.viewModel.resetPage()
            // Classes filters are cleared only on the classes tab, so a reset from another tab
            // leaves them as they were.
            if (fragment.isClassesTab()) {
                val classesFilter = ClassesFilter
                classesFilter.clear(false)
                classesFilter.clearFilterState(false)
            }
        }
        // Copied after any clearing, reading back StudiosFilter.searchQuery, so both filters end
        // with the same value.
        if (fragment.isClassesTab()) {
            ClassesFilter.searchQuery = filter.searchQuery
        }
        if (!fragment.contentMode.isSearchMode()) {
            (fragment.contentMode as? StudiosFragment_2.StudiosContentMode.ScheduleCalendar)?.setExpanded(false)
        }
        // tryEmit does not suspend and its Boolean result is ignored, so an update the flow cannot
        // take at once is lost.
        filter.studiosFilterUpdate.tryEmit(FilterUpdateActionData(true))
    }
}
