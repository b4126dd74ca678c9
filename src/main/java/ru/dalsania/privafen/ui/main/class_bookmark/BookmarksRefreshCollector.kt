/*
 * Handles refresh events for the bookmark screen by passing the shared start date, selected day
 * index, list scroll state and both class lists to shouldRefreshDate. The emitted Boolean is never
 * read, so true and false are handled the same way. The collector holds no state of its own and
 * only forwards the references it was built with.
 */
package ru.dalsania.privafen.ui.main.class_bookmark

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.classes.ClassesStore
import ru.privafen.mobile.network.api.models.classes.ClassModel

// region flow events
/**
 * On every refresh event selects today again when the day has changed,
 * otherwise reloads the bookmarks.
 */
internal class BookmarksRefreshCollector(
    private val coroutineScope: CoroutineScope,
    private val currentStartDate: MutableState<Date>,
    private val selectedDayIndex: MutableIntState,
    private val listState: LazyListState,
    private val filteredClassList: MutableList<ClassModel>,
    private val classList: MutableList<ClassModel>,
) : FlowCollector<Boolean> {
    override suspend fun emit(refresh: Boolean) {
        // ClassesStore.removeInvalid runs only when shouldRefreshDate returns false. When it
        // returns true, this collector does nothing more.
        if (!shouldRefreshDate(
                scope = coroutineScope,
                currentStartDate = currentStartDate,
                selectedDayIndex = selectedDayIndex,
                listState = listState,
                filteredClassList = filteredClassList,
                classList = classList
            )
        ) {
            ClassesStore.removeInvalid()
        }
    }
}
// endregion
