/*
 * Shows upcoming bookings one day at a time, with an 18-day strip of day cells above the list.
 * BookingNextScreen keeps every class from BookingsViewModel.getNextBookings in list, and a copy
 * holding only the selected day in filteredList. filterByDate rebuilds that copy whenever the list
 * or the date changes. The first load lets the view model pick a date, which comes back through
 * scrollDateFlow and moves both the date and the highlighted cell. Later reloads, triggered by
 * FilterEvents.classSelected, keep the current day, and daysUntil turns a date string into a cell
 * index.
 */
package ru.dalsania.privafen.ui.main.profile.bookings

import android.os.Bundle
import androidx.activity.compose.setContent
import ru.privafen.common.api.ui.compose.base.ComposeActivity
import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date
import app.modifiers.verticalScrollbar
import org.joda.time.Days
import org.joda.time.LocalDate
import app.netlog.PagingState
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.compose.base.BaseComposeLoadingErrorWrapper
import ru.privafen.common.api.ui.compose.components.FmButtonBorderless
import ru.privafen.common.api.ui.compose.components.FmImage
import ru.privafen.common.api.ui.compose.components.FmTopAppBar
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.dalsania.privafen.ui.compose.components.FmHorizontalCalendarDay
import classitem.ClassItem
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.common.api.ui.compose.theme.FmTypography as TypographyFM
import app.ui.common.DateUtils
import app.ui.common.ExtraKeys

/**
 * Sets the content to BookingsNextComposables.themedScreen; the composables below cast the context
 * to ComposeActivity, so they rely on being hosted by one.
 */
class BookingsNextActivity : ComposeActivity() {
    override fun initContent(savedInstanceState: Bundle?) = setContent(
        content = BookingsNextComposables.themedScreen
    )
}

@Composable
fun BookingNextScreen(viewModel: BookingsViewModel = viewModel()) {
    val activity = LocalContext.current as ComposeActivity
    val lifecycleOwner = LocalLifecycleOwner.current
    // Picks the empty-state variant: 0, which is also the default when the extra is absent, shows
    // a prompt with a button to the home screen, and any other value shows the title and subtitle
    // without the button.
    val currentCount = activity.intent.getIntExtra(ExtraKeys.bookingsCountKey, 0)
    // 0L, the default, means no particular booking, and the view model then selects the earliest
    // class if it is still ahead. Any other value makes it select the day of the class carrying
    // this booking id.
    val id = activity.intent.getLongExtra(ExtraKeys.extraBookingIdKey, 0L)
    val snackbarHostState = remember { SnackbarHostState() }
    val listState = rememberLazyListState()

    val coroutineScope = rememberCoroutineScope()

    var isLoading by remember { mutableStateOf(false) }
    // list holds every upcoming class from the last response; filteredList is derived from list
    // and date and is what the LazyColumn shows.
    val list = remember { mutableStateListOf<ClassModel>() }
    val filteredList = remember { mutableStateListOf<ClassModel>() }
    // Index of the highlighted day cell, where 0 is today; it is set by a cell click or through
    // daysUntil.
    var selectedPosition by remember { mutableIntStateOf(0) }
    var date by remember { mutableStateOf(Date()) }

    // Keeps only the bookings that start on the currently selected day
    fun filterByDate() {
        filteredList.clear()
        // Reads the current date state, so callers must assign date before calling. Start times
        // are compared by calendar day, e.g. classes at 09:00 and 18:00 on the selected day both
        // match.
        filteredList.addAll(list.filter { DateUtils.isSameDay(DateUtils.parseServerDateTime(it.notNullableStartTime), date) }.toList())
    }

    // Replaces list with a fresh response and refilters. isFirstLoad is passed as
    // withSelectFirstAvailableDate, so only the first load can emit a date on scrollDateFlow.
    fun loadBookings(isFirstLoad: Boolean) {
        viewModel.getNextBookings(id, isFirstLoad) {
            list.clear()
            list.addAll(it)
            filterByDate()
        }
    }

    // The key Unit never changes, so the first load runs once while the screen stays in
    // composition.
    LaunchedEffect(Unit) { loadBookings(true) }

    LaunchedEffect(Unit) {
        // The collectors below are cancelled when the activity drops below activity.lifecycleState
        // and restarted when it reaches that state again. Because scrollDateFlow replays its last
        // value, a restart reapplies the last emitted date.
        activity.repeatOnLifecycle(activity.lifecycleState) {

            launch {
                // A class picked elsewhere triggers a reload that keeps the current day selected.
                FilterEvents.classSelected.collect {
                    loadBookings(false)
                }
            }

            launch {
                viewModel.scrollDateFlow.collect {
                    // Sets date before filterByDate so the filter uses the new day, then maps the
                    // same string to a cell index. A date outside today to today+17 selects cell
                    // 0.
                    date = DateUtils.parseDate(it)
                    filterByDate()
                    selectedPosition = daysUntil(it)
                }
            }

            viewModel.loadingFlow.onEach {
                when (it) {
                    is PagingState.Loading -> {
                        if (it.isNextPage) {
                            isLoading = true
                        }
                    }

                    is PagingState.CancelLoading -> {
                        isLoading = false
                    }
                }
            }.launchIn(this)
        }
    }

    Scaffold(
        topBar = {
            Surface(shadowElevation = 4.dp) {
                Column {
                    FmTopAppBar(R.string.next_bookings_title) {
                        // RESULT_OK is set before finish so the calling screen receives it.
                        activity.setResult(Activity.RESULT_OK)
                        activity.finish()
                    }
                    LazyRow(contentPadding = PaddingValues(top = 4.dp)) {
                        // 18 cells, index 0 to 17, which matches the today+17 window in daysUntil.
                        items(18) { index ->
                            val isSelected = selectedPosition == index
                            // Groups the whole list, not just the selected day, keyed only by
                            // Calendar.DAY_OF_YEAR of each start time, so each cell can look up
                            // its own day's classes.
                            val classesByDay = list.groupBy {
                                val calendar = Calendar.getInstance()
                                calendar.time = DateUtils.parseServerDateTime(it.notNullableStartTime)
                                calendar.get(Calendar.DAY_OF_YEAR)
                            }
                            // The callback gets a date string. Scrolling up, setting date,
                            // refiltering and only then logging makes the logged count equal the
                            // new day's class count.
                            FmHorizontalCalendarDay(index, isSelected, classesByDay) {
                                selectedPosition = index
                                // scrollToItem suspends, so it runs in the composition's coroutine
                                // scope.
                                coroutineScope.launch { listState.scrollToItem(0) }
                                date = DateUtils.parseDate(it)
                                filterByDate()
                                AnalyticWrapper.logNextBookingsDaySelected(filteredList.size)
                            }
                        }
                    }
                }
            }
        },
        snackbarHost = { SnackbarHost(snackbarHostState) { Snackbar(it) } }
    ) { innerPadding ->
        BaseComposeLoadingErrorWrapper(
            viewModel.viewState,
            false,
            {},
            {
                // Error messages from the wrapper appear as short snackbars.
                coroutineScope.launch { snackbarHostState.showSnackbar(it, duration = SnackbarDuration.Short) }
            }
        ) {
            Column {
                // The placeholder waits for a Success state, so an empty filteredList while
                // loading or after an error shows the empty list instead of the message.
                if (filteredList.isEmpty() && viewModel.viewState.value is ViewState.Success) {
                    CreateEmptyPlaceholder(currentCount)
                } else {
                    LazyColumn(
                        modifier = Modifier.verticalScrollbar(listState),
                        state = listState,
                        contentPadding = PaddingValues(
                            top = innerPadding.calculateTopPadding(),
                            bottom = 16.dp
                        )
                    ) {
                        // A divider sits above every row except the first; a trainer click opens
                        // the same class sheet as an item click.
                        itemsIndexed(filteredList) { index, item ->
                            ClassItem(
                                clazz = item,
                                showDivider = index != 0,
                                onItemClick = { ScreenRouter.showClassItem(activity.supportFragmentManager, item, javaClass.simpleName) },
                                onStudioClick = { item.studio?.let { ScreenRouter.openStudio(activity, it) } },
                                onTrainerClick = {
                                    ScreenRouter.showClassItem(
                                        activity.supportFragmentManager,
                                        item,
                                        javaClass.simpleName
                                    )
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Returns how many days dateToCheck lies after today when it falls within today to today+17
 * inclusive, else 0. Example: with today 1 March, 5 March gives 4, while 19 March (18 days ahead),
 * any past date and today itself all give 0.
 */
fun daysUntil(dateToCheck: String): Int {

    val specificDate = LocalDate.fromDateFields(DateUtils.parseDate(dateToCheck))
    val currentDate = LocalDate()
    // The withYear, withMonthOfYear and withDayOfMonth calls set the same values they read, so
    // lastDate is today plus 17 days.
    val lastDate = currentDate
        .withYear(currentDate.year)
        .withMonthOfYear(currentDate.monthOfYear)
        .withDayOfMonth(currentDate.dayOfMonth)
        .plusDays(17)

    return if (specificDate in currentDate..lastDate) {
        Days.daysBetween(currentDate, specificDate).days
    } else {
        0
    }
}

/**
 * Centered empty-state message; verticalScroll lets it still be reached on short screens.
 */
@Composable
private fun CreateEmptyPlaceholder(emptyScreenVariant: Int) {
    val activity = LocalContext.current as ComposeActivity
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        FmImage(painterResource(R.drawable.ic_man_shrugging), Modifier.size(64.dp))
        Text(
            text = stringResource(if (emptyScreenVariant == 0) R.string.activity_booking_empty_title_2 else R.string.activity_booking_empty_title),
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(start = 36.dp, top = 30.dp, end = 36.dp),
            style = TypographyFM.parentBold
        )
        // A non-zero count adds only the subtitle, while 0 adds only the button below.
        if (emptyScreenVariant != 0) {
            Text(
                text = stringResource(R.string.activity_booking_empty_subtitle),
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(start = 36.dp, top = 12.dp, end = 36.dp),
                style = TypographyFM.parentRegular
            )
        }
        if (emptyScreenVariant == 0) {
            FmButtonBorderless(
                text = stringResource(R.string.activity_booking_empty_btn_2),
                onClick = { openMainScreen(activity = activity) },
                modifier = Modifier.padding(top = 40.dp)
            )
        }
    }
}

/**
 * Opens the home screen through ScreenRouter without finishing this activity.
 */
private fun openMainScreen(activity: ComposeActivity) {
    ScreenRouter.openPrivafenHome(activity)
}
