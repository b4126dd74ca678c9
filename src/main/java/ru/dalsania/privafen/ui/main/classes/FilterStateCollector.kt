package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

internal class FilterStateCollector(
    private val fragment: ClassesFragment,
) : FlowCollector<BookmarksNotifyData> {

    /**
     * Forwards each filter state to the fragment unchanged.
     */
    override suspend fun emit(value: BookmarksNotifyData) {
        fragment.updateFilters(value)
    }
}
