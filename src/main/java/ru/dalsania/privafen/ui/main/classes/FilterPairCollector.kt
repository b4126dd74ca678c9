/*
 * Handles a query paired with a reset flag. A reset clears ClassesFilter and refreshes the filter
 * UI unless a StudiosFragment_2 parent keeps its filters, and the query is then applied.
 */
package ru.dalsania.privafen.ui.main.classes

import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.ui.main.studios_2.StudiosFragment_2

internal class FilterPairCollector(
    private val fragment: ClassesFragment,
) {

    fun collect(value: Pair<String?, Boolean>) {
        if (value.second) {
            val parent = fragment.getParentFragment()
            val studiosFragment = parent as? StudiosFragment_2
            if (studiosFragment == null || !studiosFragment.shouldKeepFilters()) {
                ClassesFilter.clear(false)
                ClassesFilter.clearFilterState(false)
                fragment.updateFilterUi()
            }
        }
        val lastQuery = ClassesFilter.searchQuery ?: ""
        // A stored null compares as empty, so ("", false) is skipped while (null, false) is still
        // applied.
        if (lastQuery != value.first || value.second) {
            fragment.applySearchQuery(value.first)
        }
    }
}
