/*
 * Each bookmarks notification makes this collector reload the bookmark list from ClassesStore and
 * then rebuild the filtered list for the current start date. The payload of the notification is
 * not read.
 */
package ru.dalsania.privafen.ui.main.class_bookmark

import androidx.compose.runtime.MutableState
import java.util.Date
import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.classes.BookmarksNotifyData
import ru.dalsania.privafen.ui.main.classes.ClassesStore
import ru.privafen.mobile.network.api.models.classes.ClassModel

internal class BookmarksChangeCollector(
    private val list: MutableList<ClassModel>,
    private val filteredList: MutableList<ClassModel>,
    private val currentStartDate: MutableState<Date>,
) : FlowCollector<BookmarksNotifyData> {
    override suspend fun emit(data: BookmarksNotifyData) {
        // The list is cleared before it is refilled, so the store's items replace the old entries
        // instead of being appended to them.
        list.clear()
        list.addAll(ClassesStore.getItems())
        filterClasses(
            filteredClassList = filteredList,
            classList = list,
            currentStartDate = currentStartDate
        )
    }
}
