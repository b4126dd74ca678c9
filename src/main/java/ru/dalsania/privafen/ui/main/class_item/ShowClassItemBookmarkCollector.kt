/*
 * Collects view states from a bookmark toggle. The fragment handles each state without a success
 * message. On success it is told the bookmark state captured at construction, and a bookmarks
 * reload is requested.
 */
package ru.dalsania.privafen.ui.main.class_item

import ru.dalsania.privafen.network.services.account.AccountService
import ru.privafen.common.api.ui.base.ViewState

internal class ShowClassItemBookmarkCollector(private val fragment: ClassItemFragment, private val isInBookmarks: Boolean) : suspend (ViewState) -> Unit {
    override suspend fun invoke(it: ViewState) {
        fragment.handleState(it, showSuccessMessage = false, doAfterSuccessWithMessage = { _, _ -> updateBookmarkState() })
    }

    private fun updateBookmarkState() {
        fragment.onBookmarkStateChanged(isInBookmarks)
        AccountService.loadBookmarksFlow.tryEmit(true)
    }
}
