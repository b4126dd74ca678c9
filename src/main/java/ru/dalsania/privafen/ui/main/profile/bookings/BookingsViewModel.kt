/*
 * Loads upcoming and past bookings for the two booking screens and publishes results and paging
 * progress through shared flows. Next bookings go straight to a caller callback, and on a first
 * load scrollToBookingDate may emit a date for the screen to select. Past bookings are paged:
 * currentPage and totalPages track progress, and loadingFlow brackets each request with Loading
 * and CancelLoading. Each page is mapped and interleaved with date headers before it goes out on
 * bookingsFlow. viewState takes every state collected from tryCatchViewStateFlow.
 */
package ru.dalsania.privafen.ui.main.profile.bookings

import androidx.lifecycle.viewModelScope
import app.netlog.PagingState
import app.ui.common.DateUtils
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import ru.privafen.common.api.ui.compose.base.BaseComposeViewModel
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.classes.ClassModel

class BookingsViewModel : BaseComposeViewModel() {

    /**
     * currentPage advances only after a page request succeeds; totalPages comes from
     * meta.pageCount and keeps its old value when meta is null.
     */
    private var currentPage = 1
    private var totalPages = 1

    /**
     * All three flows hand their latest value to new or restarted collectors. With one replay slot
     * and DROP_OLDEST, tryEmit always succeeds and replaces the older value.
     */
    val scrollDateFlow = MutableSharedFlow<String>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val loadingFlow = MutableSharedFlow<PagingState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    val bookingsFlow = MutableSharedFlow<Pair<Boolean, List<Any>>>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    fun getNextBookings(bookingId: Long, withSelectFirstAvailableDate: Boolean, successAction: (List<ClassModel>) -> Unit) {
        viewModelScope.launch {
            tryCatchViewStateFlow {
                var classes: List<ClassModel> = listOf()
                val bookings = privafenService.getNextBookings()
                if (bookings.data != null) {
                    classes = BookingsResponseMapper.mapToClassModels(bookings)
                    if (withSelectFirstAvailableDate) scrollToBookingDate(bookingId, classes)
                }

                // Called even when data is null, with an empty list, so the screen's list is
                // cleared.
                successAction.invoke(classes)
            }.collect { viewState.value = it }
        }
    }

    fun getPastBookings(isNextPage: Boolean) {
        // Emitted synchronously, before the request starts.
        loadingFlow.tryEmit(PagingState.Loading(isNextPage))
        // A refresh reloads page 1.
        val newPage = if (isNextPage) currentPage + 1 else 1

        viewModelScope.launch {
            // On failure, the loading state is cancelled with UNKNOWN_ERROR_MSG and the page flag.
            // currentPage stays unchanged, so the next request asks for the same page again.
            tryCatchViewStateFlow(
                errorAction = {
                    loadingFlow.tryEmit(PagingState.CancelLoading(UNKNOWN_ERROR_MSG, isNextPage))
                    ErrorState()
                }){
                val bookings = privafenService.getPastBookings(newPage)

                currentPage = newPage
                // Sent even when data is null, so every successful response clears the loading
                // flag.
                loadingFlow.tryEmit(PagingState.CancelLoading())

                if (bookings.data != null) {
                    if (bookings.meta != null) totalPages = bookings.meta!!.pageCount
                    // Example: page 1 with pageCount 3 sends Pair(false, rows), which replaces the
                    // list; loadMore then fetches pages 2 and 3 as Pair(true, rows).
                    bookingsFlow.tryEmit(Pair(isNextPage, BookingsResponseMapper.mapToClassModels(bookings).addDateHeaders()))
                }
            }.collect { viewState.value = it }
        }
    }

    /**
     * Puts a header string before the first class of each date and drops classes whose start time
     * is missing or cannot be formatted. Example in the current year: classes on 5, 5 and 7 March
     * give the 5 March header, c1, c2, the 7 March header, c3. Dates from other years get headers
     * with the year appended.
     */
    private fun List<ClassModel>.addDateHeaders(): List<Any> {
        val listWithHeaders = mutableListOf<Any>()

        for (classModel in this) {
            if (classModel.startTime != null && DateUtils.formatServerDateTime(classModel.startTime!!, "yyyy-MM-dd") != null) {
                val dateForBooking = DateUtils.formatServerDateTime(
                    classModel.startTime!!,
                    if (DateUtils.isCurrentYear(classModel.startTime!!)) "d MMMM" else "d MMMM yyyy",
                )

                // contains keeps each header and each class at most once within this page; headers
                // repeated across pages are dropped by the screen.
                if (!listWithHeaders.contains(dateForBooking)) listWithHeaders.add(dateForBooking)
                if (!listWithHeaders.contains(classModel)) listWithHeaders.add(classModel)
            }
        }

        return listWithHeaders
    }

    /**
     * With a booking id, emits the start time of the class carrying that id, or nothing if no
     * class matches. With 0L, emits the earliest start time only if it is still in the future.
     */
    private fun scrollToBookingDate(bookingId: Long, items: List<ClassModel>) {
        // compareValues orders null before any value, so a class without a start time sorts first;
        // firstClass is then null and nothing is emitted.
        val firstClass = items.sortedWith(StartTimeComparator()).firstOrNull()
            ?.startTime

        if (bookingId != 0L) {
            val classWithId = items.firstOrNull { bookingId == it.bookingId }
                ?.startTime

            if (classWithId != null) scrollDateFlow.tryEmit(classWithId)
        } else if (items.isNotEmpty() && firstClass != null) {
            if (System.currentTimeMillis() < DateUtils.toMillis(firstClass)) scrollDateFlow.tryEmit(firstClass)
        }
    }

    fun loadMore(loadMoreAction: () -> Unit) {
        // E.g. after page 3 of 3 nothing more is requested.
        if (currentPage >= totalPages) return

        loadMoreAction.invoke()
    }

    /**
     * Orders classes by start time converted with DateUtils.toMillis.
     */
    class StartTimeComparator : Comparator<ClassModel> {
        override fun compare(o1: ClassModel, o2: ClassModel) = compareValues(
            o1.startTime?.let { DateUtils.toMillis(it) },
            o2.startTime?.let { DateUtils.toMillis(it) },
        )
    }
}
