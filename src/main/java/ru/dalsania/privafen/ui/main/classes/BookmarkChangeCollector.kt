package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

internal class BookmarkChangeCollector(
    private val fragment: ClassesFragment,
) : FlowCollector<BookmarksNotifyData> {

    /**
     * Forwards each bookmark change to the fragment unchanged.
     */
    override suspend fun emit(value: BookmarksNotifyData) {
        fragment.onBookmarksChanged(value)
    }
}
