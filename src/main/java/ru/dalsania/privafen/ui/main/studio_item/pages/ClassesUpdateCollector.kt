/*
 * Collects bookmark notifications and answers every emission by asking the screen to refresh its
 * class count, whatever the notification holds.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.classes.BookmarksNotifyData

internal class ClassesUpdateCollector(
    private val screen: StudioClassesScreen,
) : FlowCollector<BookmarksNotifyData> {
    override suspend fun emit(value: BookmarksNotifyData) {
        onClassesUpdated(value)
    }

    private suspend fun onClassesUpdated(data: BookmarksNotifyData) {
        screen.refreshClassCount()
    }
}
