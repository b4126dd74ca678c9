/*
 * Handles errors in the flow that loads a class item. Only cancellation emits true to the
 * bookmarks reload flow; other throwables are ignored here and not rethrown.
 */
package ru.dalsania.privafen.ui.main.class_item

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.FlowCollector

import ru.dalsania.privafen.network.services.account.AccountService

internal class ShowClassItemErrorHandler : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, it: Throwable) {
        // A cancelled request still triggers a bookmarks reload
        if (it is CancellationException)
            AccountService.loadBookmarksFlow.tryEmit(true)
    }
}
