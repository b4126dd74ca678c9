/*
 * Draws one calendar day cell by passing FmHorizontalCalendarDay its index, whether it is selected
 * and the bookmarks keyed by day. Picking the cell calls onDaySelect with the shared scope, date,
 * selected index, scroll state and lists. It also passes the cell's index and the string value
 * that the callback delivers.
 */
package ru.dalsania.privafen.ui.main.class_bookmark

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import ru.privafen.mobile.network.api.models.classes.ClassModel
import app.ui.common.DateUtils
import ru.dalsania.privafen.ui.compose.components.FmHorizontalCalendarDay

// Day cell of the calendar row; the bookmarks are grouped by day of year.
internal class DayGroupItems(
    private val list: MutableList<ClassModel>,
    private val coroutineScope: CoroutineScope,
    private val listState: LazyListState,
    private val currentStartDate: MutableState<Date>,
    private val selectedDayIndex: MutableIntState,
    private val filteredClassList: MutableList<ClassModel>,
) {
    @Composable
    operator fun invoke(index: Int) {
        // Because intValue is read during composition, a change to the shared selected index
        // recomposes this cell.
        val isSelected = selectedDayIndex.intValue == index

        // The grouping is not remembered, so it is rebuilt on each recomposition of each cell.
        // Dates in different years share a key: 1 February of any year maps to 32.
        val dateList = this@DayGroupItems.list.groupBy { classModel ->
            val calendar = Calendar.getInstance()
            // Calendar.getInstance uses the default time zone, and that decides which day a start
            // time falls on.
            calendar.time = DateUtils.parseDate(classModel.notNullableStartTime)
            calendar.get(Calendar.DAY_OF_YEAR)
        }
        // The lambda captures this cell's index, so each cell reports its own position to
        // onDaySelect.
        FmHorizontalCalendarDay(
            index,
            isSelected,
            dateList,
            { value: String ->
                onDaySelect(
                    scope = coroutineScope,
                    currentStartDate = currentStartDate,
                    selectedDayIndex = selectedDayIndex,
                    listState = listState,
                    filteredClassList = filteredClassList,
                    classList = list,
                    dayIndex = index,
                    startDate = value
                )
            }
        )
    }
}
