/*
 * Shows the user's bookmarked classes in a Compose bottom sheet, one calendar day at a time.
 * BottomSheetContent holds four pieces of state: the full list, the selected day's list, the
 * selected day index and the selected date. It passes these same objects to every helper, so they
 * all work on shared state. onDaySelect is the single path that changes the day: it sets the index
 * and the date, scrolls to the top and filters again. When the sheet opens it jumps to the day of
 * the next upcoming class, and while the fragment is at its lifecycle state it collects store
 * changes and refresh events into those lists. The file-level lastCheckedDate lets
 * shouldRefreshDate notice that a new calendar day has begun.
 */
package ru.dalsania.privafen.ui.main.class_bookmark

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import ru.privafen.common.api.ui.compose.base.BaseBottomSheetFragment
import ui.theme.PrivafenTheme
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.repeatOnLifecycle
import app.modifiers.scrollbar
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.main.classes.ClassesStore
import ru.privafen.common.api.ui.compose.components.FmCenterTopAppBar
import ru.privafen.common.api.ui.compose.components.FmIcon
import ru.privafen.mobile.network.api.models.classes.ClassModel
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.joda.time.Days
import org.joda.time.LocalDate
import ru.privafen.common.api.ui.compose.theme.FmComposeColors
import ru.privafen.common.api.ui.compose.theme.AppShapes as FmShapes
import ru.privafen.common.api.ui.compose.theme.FmTypography as TypographyFM
import app.ui.common.DateUtils
import app.ui.classitem.FmSateClassItem

class BookmarksBottomFragment : BaseBottomSheetFragment() {

    companion object {

        fun newInstance(isFromClasses: Boolean) = BookmarksBottomFragment().apply {
            arguments = bundleOf(IS_FROM_CLASSES to isFromClasses)
        }
    }

    /**
     * The Compose tree receives the fragment itself, so it can dismiss the sheet and tie its
     * collectors to the fragment's lifecycle.
     */
    override fun createView(savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                PrivafenTheme {
                    BottomSheetContent(this@BookmarksBottomFragment)
                }
            }
        }
    }
}

private const val IS_FROM_CLASSES = "is_from_classes"

// Calendar day seen when the sheet opened or by the last date check.
private var lastCheckedDate = LocalDate()

@Composable
private fun BottomSheetContent(bottomDialog: BaseBottomSheetFragment) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val listState = rememberLazyListState()

    // All bookmarks
    val classList = remember {
        // This is a copy taken at first composition. Later changes replace its contents through
        // BookmarksChangeCollector.
        mutableStateListOf<ClassModel>().apply { addAll(ClassesStore.getItems().toList()) }
    }
    // Bookmarks of the selected day
    val filteredClassList = remember { mutableStateListOf<ClassModel>() }
    // Index into the 18 day cells of the top row, where 0 is today.
    val selectedDayIndex = remember { mutableIntStateOf(0) }
    // Kept across recreation. It is the date that filterClasses compares against, and it starts as
    // the current moment.
    val currentStartDate = rememberSaveable { mutableStateOf(Date()) }

    // Resets lastCheckedDate to today, so a date check right after opening sees no change, and
    // then selects the day of the next upcoming class.
    LaunchedEffect(Unit) {
        lastCheckedDate = LocalDate()
        scrollToFirstUpcoming(
            scope,
            currentStartDate,
            selectedDayIndex,
            listState,
            filteredClassList,
            classList,
            ClassesStore.getItems()
        )
    }

    // repeatOnLifecycle starts the three collectors each time the fragment reaches
    // bottomDialog.lifecycleState and cancels them when it drops below that state. The collectors
    // therefore run only while the sheet is at that state.
    LaunchedEffect(true) {
        bottomDialog.repeatOnLifecycle(bottomDialog.lifecycleState) {
            launch { ClassUpdateLauncher() }

            launch {
                ClassesStore.getChanges()
                    .collect(BookmarksChangeCollector(classList, filteredClassList, currentStartDate))
            }

            launch {
                FilterEvents.refreshEvents.collect(
                    BookmarksRefreshCollector(
                        scope,
                        currentStartDate,
                        selectedDayIndex,
                        listState,
                        filteredClassList,
                        classList
                    )
                )
            }
        }
    }

    // Example: with 3 bookmarks the title becomes the base string followed by "(3)" with no space;
    // with 0 bookmarks the count is left off.
    val bookmarksCount = classList.size
    val title = context.getString(R.string.fragment_bookmarks_title) +
            if (bookmarksCount > 0) "($bookmarksCount)" else ""

    Scaffold(
        modifier = Modifier.clip(FmShapes.roundedShape(24.dp)),
        topBar = {
            Column {
                // The top bar's close action dismisses the whole sheet.
                FmCenterTopAppBar(title, { bottomDialog.dismiss() })
                LazyRow(
                    modifier = Modifier.background(
                        FmComposeColors.backgroundBase,
                        FmShapes.roundedShape(24.dp)
                    )
                ) {
                    // 18 cells, one per day from today to today plus 17, which is the same span
                    // that dayOffset accepts.
                    items(18) { index ->
                        DayGroupItems(
                            classList,
                            scope,
                            listState,
                            currentStartDate,
                            selectedDayIndex,
                            filteredClassList
                        ).invoke(index)
                    }
                }
                HorizontalDivider()
            }
        },
        content = { innerPadding ->
            BottomSheetBody(
                contentPadding = innerPadding,
                bottomDialog = bottomDialog,
                classList = classList,
                filteredClassList = filteredClassList,
                listState = listState,
            )
        }
    )
}


@Composable
private fun BottomSheetBody(
    contentPadding: PaddingValues,
    bottomDialog: BaseBottomSheetFragment,
    classList: List<ClassModel>,
    filteredClassList: List<ClassModel>,
    listState: LazyListState,
) {
    Box {
        // The placeholder receives the total count, so it can tell "no bookmarks at all" apart
        // from "none on this day".
        if (filteredClassList.isEmpty()) {
            CreateEmptyPlaceholder(classList.size)
        } else {
            LazyColumn(
                modifier = Modifier
                    .scrollbar(listState, Orientation.Vertical, false, PaddingValues())
                    .nestedScroll(rememberNestedScrollInteropConnection()),
                state = listState,
                // The list starts 32dp under the bottom edge of the top bar.
                contentPadding = PaddingValues(
                    top = contentPadding.calculateTopPadding() - 32.dp,
                    bottom = 16.dp
                ),
            ) {
                classList(
                    classList = filteredClassList,
                    bottomDialog = bottomDialog
                )
            }
        }
    }
}

private fun androidx.compose.foundation.lazy.LazyListScope.classList(
    classList: List<ClassModel>,
    bottomDialog: BaseBottomSheetFragment,
) {
    // Items are keyed by class id, so ids must be unique within the day's list, because LazyColumn
    // throws on a repeated key.
    items(
        count = classList.size,
        key = { index -> classList[index].id }
    ) { index ->
        val model = classList[index]
        FmSateClassItem(
            classModel = model,
            actionClassItemClick = ClassClickAction(model = model, item = this, bottomDialog = bottomDialog)
        )
    }
}

/**
 * Check if current date has changed (new calendar day) and refresh if needed.
 * Returns true if date changed and refresh was triggered.
 */
internal fun shouldRefreshDate(
    scope: CoroutineScope,
    currentStartDate: MutableState<Date>,
    selectedDayIndex: MutableIntState,
    listState: LazyListState,
    filteredClassList: MutableList<ClassModel>,
    classList: List<ClassModel>
): Boolean {
    // Compares calendar dates only. It returns true once when the day changes and false for any
    // later call on the same day. On a change it goes back to day 0, passing today's date in
    // Joda's yyyy-MM-dd form.
    val todayDate = LocalDate()
    if (todayDate != lastCheckedDate) {
        lastCheckedDate = todayDate
        val startDate = todayDate.toString()
        onDaySelect(
            scope = scope,
            currentStartDate = currentStartDate,
            selectedDayIndex = selectedDayIndex,
            listState = listState,
            filteredClassList = filteredClassList,
            classList = classList,
            dayIndex = 0,
            startDate = startDate
        )
        return true
    }
    return false
}

/**
 * Filter class list by the selected date.
 */
internal fun filterClasses(
    filteredClassList: MutableList<ClassModel>,
    classList: List<ClassModel>,
    currentStartDate: MutableState<Date>
) {
    // filteredClassList is cleared before classList is read, so passing the same list as both
    // leaves it empty.
    filteredClassList.clear()
    filteredClassList.addAll(
        classList.filter {
            // An item is kept when its start time, parsed by DateUtils, falls on the same calendar
            // day as the selected date; the time of day is ignored.
            DateUtils.isSameDay(
                DateUtils.parseDate(it.notNullableStartTime),
                currentStartDate.value,
            )
        }
    )
}

internal fun onDaySelect(
    scope: CoroutineScope,
    currentStartDate: MutableState<Date>,
    selectedDayIndex: MutableIntState,
    listState: LazyListState,
    filteredClassList: MutableList<ClassModel>,
    classList: List<ClassModel>,
    dayIndex: Int,
    startDate: String
) {
    // The scroll runs in a coroutine and may finish after the filtering below. The date has to be
    // set before filterClasses runs, because filterClasses reads currentStartDate.value.
    selectedDayIndex.intValue = dayIndex
    scope.launch {
        listState.animateScrollToItem(0)
    }

    currentStartDate.value = DateUtils.parseDate(startDate)

    filterClasses(
        filteredClassList = filteredClassList,
        classList = classList,
        currentStartDate = currentStartDate
    )
}

/**
 * Selects the day of the earliest class from the given list that is still ahead.
 */
private fun scrollToFirstUpcoming(
    scope: CoroutineScope,
    currentStartDate: MutableState<Date>,
    selectedDayIndex: MutableIntState,
    listState: LazyListState,
    filteredClassList: MutableList<ClassModel>,
    classList: List<ClassModel>,
    upcoming: List<ClassModel>
) {
    // Keeps the items whose start time is later than now, sorts them by start time in milliseconds
    // and takes the earliest one.
    val firstFutureItem = upcoming
        .filter { item -> item.startTime?.let { DateUtils.toMillis(it) > System.currentTimeMillis() } ?: true }
        .sortedWith { o1, o2 ->
            compareValues(
                o1.startTime?.let { DateUtils.toMillis(it) },
                o2.startTime?.let { DateUtils.toMillis(it) },
            )
        }
        .firstOrNull()

    val firstStartTime = firstFutureItem?.startTime

    // When no class lies ahead, no day is selected here: the day index stays at 0 and this call
    // does not fill the day's list.
    if (upcoming.isNotEmpty()
        && firstStartTime != null
        && System.currentTimeMillis() < DateUtils.toMillis(firstStartTime)
    ) {
        // The same start-time string serves both to compute the day offset and as the newly
        // selected date.
        onDaySelect(
            scope = scope,
            currentStartDate = currentStartDate,
            selectedDayIndex = selectedDayIndex,
            listState = listState,
            filteredClassList = filteredClassList,
            classList = classList,
            dayIndex = dayOffset(firstStartTime),
            startDate = firstStartTime,
        )
    }
}

/**
 * Number of days from today to the given start time, or 0 when it lies outside the calendar range.
 */
private fun dayOffset(firstStartTime: String): Int {
    val date = LocalDate.fromDateFields(DateUtils.parseDate(firstStartTime))
    val today = LocalDate()
    // lastDay works out to today plus 17 days. Example: if today is the 10th, a class on the 13th
    // gives 3, one on the 27th gives 17 (the last cell), and one on the 28th gives 0.
    val lastDay = today.withYear(today.year).withMonthOfYear(today.monthOfYear).withDayOfMonth(today.dayOfMonth).plusDays(17)
    if (date in today..lastDay) {
        return Days.daysBetween(today, date).days
    }
    return 0
}

@Composable
private fun CreateEmptyPlaceholder(bookmarksCount: Int) {
    // The column fills the sheet and scrolls, so its centred content stays reachable when the
    // sheet is shorter than the content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        FmIcon(painterResource(R.drawable.ic_man_shrugging), Modifier.size(64.dp))
        Text(
            text = stringResource(
                if (bookmarksCount == 0) R.string.empty_bookmarks_title
                else R.string.empty_bookmarks_title_in_selected_day
            ),
            modifier = Modifier.padding(start = 36.dp, top = 30.dp, end = 36.dp),
            textAlign = TextAlign.Center,
            style = TypographyFM.title,
        )
        Text(
            text = stringResource(
                if (bookmarksCount == 0) R.string.empty_bookmarks_subtitle
                else R.string.empty_bookmarks_subtitle_in_selected_day
            ),
            modifier = Modifier.padding(start = 36.dp, top = 12.dp, end = 36.dp),
            textAlign = TextAlign.Center,
            style = TypographyFM.subtitle,
        )
    }
}
