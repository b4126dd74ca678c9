package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

import ru.dalsania.privafen.data.filter.FilterUpdateActionData
import ru.dalsania.privafen.ui.main.studios_2.StudiosFragment_2

internal class FilterUpdateCollector(
    private val fragment: ClassesFragment,
) : FlowCollector<FilterUpdateActionData> {

    override suspend fun emit(value: FilterUpdateActionData) {
        // Inside the studios tab, updates are dropped while the classes tab is hidden; a parent
        // that is not StudiosFragment_2 lets them through.
        if (fragment.isInStudiosTab) {
            val parent = fragment.getParentFragment()
            val studiosFragment = parent as? StudiosFragment_2
            if (studiosFragment != null && !studiosFragment.isClassesTabVisible()) {
                return
            }
        }
        val filterSize = fragment.viewModel.filterSize
        fragment.updateFilterSize(filterSize)
        fragment.viewModel.onFilterUpdated(value)
    }
}
