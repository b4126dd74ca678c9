/*
 * Loads one studio's class schedule for a single day in two layouts and pages through each: a flat
 * by-time list and a list grouped by category. Each layout keeps its own page counter, page count,
 * loaded date, selected date and job. A new request of a layout runs after that layout's previous
 * job finishes, and the previous job is cancelled first only when withCancelJob is true. Results
 * reach the screen through replaying shared flows for loading state, time results, group results
 * and a date to jump to. Grouped pages are merged into the shared items list, where findGroupIndex
 * puts new classes under an existing group with the same title.
 */
package ru.dalsania.privafen.ui.main.classes_map

import androidx.lifecycle.viewModelScope
import app.netlog.PagingState
import app.ui.common.DateUtils
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import org.joda.time.LocalDate
import payment.PaymentConfig
import ru.dalsania.privafen.data.filter.StudioClassesFilter
import ru.dalsania.privafen.ui.main.classes.ScheduleByGroupData
import ru.dalsania.privafen.ui.main.classes.ScheduleData
import ru.dalsania.privafen.ui.main.classes.adapters.DayTitleViewHolder
import ru.dalsania.privafen.util.getCityId
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.MetricsAnalyticActions
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.classes.ClassGroupByCategoryModel
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByClassModel
import ru.privafen.mobile.network.api.models.classes_types.ClassesTypesMapper
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.mobile.network.api.models.studios.Trainer

class StudioClassesViewModel : BaseViewModel() {

    /**
     * Picks which layout's flags isNextPage and getSelectedDate read, and which click type
     * trackScheduleClick reports.
     */
    sealed class ScheduleGroupingState

    object ByTimeState : ScheduleGroupingState()

    object ByCategoryState : ScheduleGroupingState()

    /**
     * Set by getTrainers from the fetched studio.
     */
    var studio: Studio? = null

    /**
     * Used as instructorsIds only when StudioClassesFilter.getTrainersIdsString() returns null.
     */
    var trainersIds: String? = null
    /**
     * Set only by getTrainers, and it is an empty list when the studio has no instructors.
     */
    var trainers: List<Trainer>? = null
        private set

    /**
     * Each holds the last launched request of its layout, and the next request joins it before
     * running.
     */
    private var scheduleJob: Job? = null
    private var categoryScheduleJob: Job? = null

    /**
     * Each is true when the response's current page equals its page count, so page 2 of 2 gives
     * true and page 1 of 3 gives false. isNextPage reads them, and they are sent as
     * needAddDaySeparator.
     */
    private var hasNextPage: Boolean = false
    private var hasNextCategoryPage: Boolean = false

    /**
     * Non-null only while a request started with addNewDay is running, and getSelectedDate exposes
     * them.
     */
    private var timeSelectedDate: String? = null
    private var categorySelectedDate: String? = null

    /**
     * The date of the last successful response. A later request for the same date without
     * isNextPage returns before loading, and clearSelection sets both back to null.
     */
    private var timeLoadedDate: String? = null
    private var categoryLoadedDate: String? = null

    /**
     * The last page shown. A next-page request asks for timePage + 1 and advances the counter only
     * after a successful response.
     */
    private var timePage = 1
    private var timePageCount = 1

    private var categoryPage = 1
    private var categoryPageCount = 1

    /**
     * Flat rows for the grouped layout, mixing ClassGroupByCategoryModel headers, their class rows
     * and day-title entries. Only the category path and clearSelection change this list.
     */
    val items = ArrayList<Any>()

    /**
     * Sent as itemsCount, and only by the category request.
     */
    var pageSize = 5

    var trainerTypes: List<Any?> = listOf()

    /**
     * Starts as today's date and is replaced by the first entry of daysWithAvailableSchedule when
     * the requested day has no classes.
     */
    private var lastAvailableDay: String = LocalDate().toString()

    var classTypes: List<Any?> = listOf()

    /**
     * replay = 1 with DROP_OLDEST means tryEmit never fails, and a collector that subscribes late
     * gets the latest value.
     */
    val dateEvents = MutableSharedFlow<String>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val stateEvents = MutableSharedFlow<PagingState>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val timeResultEvents = MutableSharedFlow<ByTimeResult>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    val groupResultEvents = MutableSharedFlow<ByGroupResult>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    /**
     * isNextPage is true for next-page and new-day loads, which are appended to what is already
     * shown.
     */
    data class ByTimeResult(
        val data: ScheduleData,
        val isNextPage: Boolean,
        val needAddDaySeparator: Boolean
    )

    data class ByGroupResult(
        val date: String,
        val data: ScheduleByGroupData,
        val isNextPage: Boolean,
        val needAddDaySeparator: Boolean
    )

    /**
     * The account's billing, saved for the subscription bar, which reads the user's credits from it.
     */
    fun loadBalance() = tryCatchViewStateFlow {
        userProfileStorage.saveClientBillingData(privafenService.getClientBilling())
    }

    fun getStudioClasses(
        date: String,
        studioId: Int,
        cityId: Int,
        isNextPage: Boolean = false,
        addNewDay: Boolean = false,
        withCancelJob: Boolean = true
    ) {
        // A local suspend function that captures the call's arguments and runs inside the job
        // launched at the end of getStudioClasses.
        suspend fun getScheduleInside() {
            // A new day resets the page counters of both layouts, so its first page is requested.
            if (addNewDay) resetPaging()

            println("getScheduleSection start")

            timeSelectedDate = if (addNewDay) date else null

            // This return comes before the try, so no state event is sent and the finally block
            // does not run.
            if (timeLoadedDate == date && !isNextPage) return

            // The flag tells the screen whether this is an appending load.
            stateEvents.tryEmit(PagingState.Loading(isNextPage || addNewDay))

            // For example, after two next-page loads timePage is 3, and the next page request asks
            // for page 4.
            val page = if (isNextPage) timePage + 1 else timePage

            try {
                println("getScheduleSection$date" + "_" + page)

                // Timed as a metrics event. The request window runs from the date at the filter's
                // begin hour to the same date at its end hour.
                val response = Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.STUDIO_SCHEDULE_DEFAULT) {
                    privafenService.getStudioClasses(
                        studioId = studioId,
                        dateFrom = DateUtils.setTimeOfDay(
                            date,
                            true,
                            StudioClassesFilter.currentBeginHour,
                            StudioClassesFilter.currentEndHour
                        ),
                        dateTo = DateUtils.setTimeOfDay(
                            date,
                            false,
                            StudioClassesFilter.currentBeginHour,
                            StudioClassesFilter.currentEndHour
                        ),
                        cityId = cityId,
                        page = page,
                        instructorsIds = StudioClassesFilter.getTrainersIdsString() ?: trainersIds,
                        classTypes = StudioClassesFilter.getClassTypesIdsString()
                    )
                }

                // Stored before the empty-day check, so loadNextTimePage sees the new count even
                // when the method returns early below.
                timePageCount = response.meta.pageCount

                timeLoadedDate = date

                val data = ScheduleData(response.data, response.additionalData)

                // The day is empty but other days have classes. If the requested date is not among
                // those days, only the first of them is emitted on dateEvents, with no result and
                // no CancelLoading. If the date is among them, the empty result is emitted below.
                if (response.data.isEmpty() && response.additionalData?.daysWithAvailableSchedule?.firstOrNull() != null) {
                    val daysWithRecords = response.additionalData?.daysWithAvailableSchedule

                    // Check date with responsed available date
                    if (daysWithRecords?.contains(date) == false) {
                        lastAvailableDay = daysWithRecords.first()

                        // Report the first available date
                        lastAvailableDay.let { dateEvents.tryEmit(it) }
                        return
                    }
                }

                hasNextPage = response.meta.currentPage == response.meta.pageCount

                // Because the counter advances only after success, a failed next-page load asks
                // for the same page again on retry.
                if (isNextPage) timePage++

                println("getScheduleSection${date}_page_count" + response.meta.pageCount)

                // The third argument receives hasNextPage, which fills needAddDaySeparator.
                timeResultEvents.tryEmit(ByTimeResult(data, isNextPage || addNewDay, hasNextPage))
                stateEvents.tryEmit(PagingState.CancelLoading())
            } catch (e: Exception) {
                // Cancellation caused by a newer request is dropped silently. Any other error
                // emits CancelLoading with a message, and isErrorLoadNextPage tells whether a page
                // load failed.
                when (e) {
                    is CancellationException -> {}
                    else -> {
                        stateEvents.tryEmit(
                            PagingState.CancelLoading(
                                errorMessage = PaymentConfig.ERROR_MESSAGE, isErrorLoadNextPage = isNextPage
                            )
                        )

                        Logger.d(e)
                    }
                }
            } finally {
                // Runs on success, error, cancellation and the early return after the empty-day
                // check.
                timeSelectedDate = null
            }
        }

        // The old job is captured before it is replaced, and the new job joins it. Two loads of
        // the by-time layout therefore never change its fields at the same time. Here
        // withCancelJob defaults to true, so the old load is cancelled and then awaited.
        val previousJob = scheduleJob
        if (withCancelJob) previousJob?.cancel()

        println("getScheduleSection lock")
        scheduleJob = viewModelScope.launch {
            previousJob?.join()
            getScheduleInside()
        }
        println("getScheduleSection unlock")
    }

    /**
     * withCancelJob defaults to false, so by default a new grouped request waits for the running
     * one to finish instead of cancelling it.
     */
    fun getStudioClassesByCategory(
        date: String,
        studioId: Int,
        cityId: Int,
        isNextPage: Boolean = false,
        addNewDay: Boolean = false,
        withCancelJob: Boolean = false
    ) {
        suspend fun getScheduleInside() {
            if (addNewDay) resetPaging()

            println("getScheduleSection start")

            // Same selected-date handling as the by-time path.
            categorySelectedDate = if (addNewDay) date else null

            if (categoryLoadedDate == date && !isNextPage) return

            stateEvents.tryEmit(PagingState.Loading(isNextPage || addNewDay))

            // Example: categoryPage 1 with isNextPage gives page 2. After an addNewDay reset it
            // gives page 1.
            val page = if (isNextPage) categoryPage + 1 else categoryPage

            try {
                println("getScheduleSection group$date" + "_" + page)

                val response =
                    Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.STUDIO_SCHEDULE_GROUPED) {
                        privafenService.getStudioClassesByCategory(
                            cityId = cityId,
                            studioId = studioId,
                            dateFrom = DateUtils.setTimeOfDay(
                                date,
                                true,
                                StudioClassesFilter.currentBeginHour,
                                StudioClassesFilter.currentEndHour
                            ),
                            dateTo = DateUtils.setTimeOfDay(
                                date,
                                false,
                                StudioClassesFilter.currentBeginHour,
                                StudioClassesFilter.currentEndHour
                            ),
                            page = page,
                            instructorsIds = StudioClassesFilter.getTrainersIdsString() ?: trainersIds,
                            itemsCount = pageSize
                        )
                    }

                categoryPageCount = response.meta.pageCount

                categoryLoadedDate = date

                val groupedByCategory = response.data
                // Marks each class that has more schedule entries than were returned. For example,
                // scheduleItemCount 5 with 3 scheduleItems gives true, and null scheduleItems
                // counts as 0.
                groupedByCategory.map { groupByCategory ->
                    groupByCategory.classItems?.map { classItem ->
                        classItem.haveAdditionalNearest = classItem.scheduleItemCount > (classItem.scheduleItems?.size ?: 0)
                    }
                }

                hasNextCategoryPage = response.meta.currentPage == response.meta.pageCount

                println("getScheduleSection group${date}_page_count" + response.meta.pageCount)

                // Merges only when the page is non-empty and either its first group is not already
                // in items or it has just one group. A non-empty page whose first group is already
                // present and that has more than one group reaches neither branch, so nothing is
                // emitted for it.
                if (groupedByCategory.isNotEmpty() && (!items.contains(groupedByCategory.first()) || groupedByCategory.size == 1)) {
                    // Appending loads keep the rows and record the page. A fresh load clears the
                    // rows first and leaves categoryPage unchanged.
                    if (isNextPage || addNewDay) {
                        categoryPage = page
                    } else {
                        items.clear()
                    }

                    // A group whose title already appears since the last day title gets its
                    // classes inserted after that group's existing class rows. Otherwise its
                    // header and classes are appended at the end.
                    groupedByCategory.forEach { group ->
                        val groupIndex = findGroupIndex(group.title)
                        if (groupIndex != null) group.classItems?.let { items.addAll(groupIndex, it) }
                        else {
                            items.add(group)
                            group.classItems?.let(items::addAll)
                        }
                    }

                    groupResultEvents.tryEmit(
                        ByGroupResult(
                            date,
                            ScheduleByGroupData(items, response.additionalData),
                            isNextPage || addNewDay,
                            hasNextCategoryPage
                        )
                    )
                    stateEvents.tryEmit(PagingState.CancelLoading())
                    return
                }

                // An empty page clears the list on a plain load. On a new-day load the list is
                // kept.
                if (groupedByCategory.isEmpty()) {
                    if (!addNewDay) {
                        items.clear()
                    } else {
                        // иначе, попробуем убрать дэй-тайтл у последнего элемента
                        val lastItem = items.lastOrNull()
                        if (lastItem != null && lastItem is DayTitleViewHolder.ClassesAdapterDayTitleData) items.remove(
                            lastItem
                        )
                    }

                    // If the date is not among the available days, the first available day is
                    // emitted on dateEvents. Otherwise an empty-day result with isNextPage false
                    // is emitted, followed by CancelLoading. A null list of available days also
                    // leads to the result branch.
                    response.additionalData?.daysWithAvailableSchedule?.firstOrNull()
                        .let { it ->
                            val daysWithSchedule =
                                response.additionalData?.daysWithAvailableSchedule

                            if (it != null && daysWithSchedule?.contains(date) == false) {
                                // if selected day is not available, but there are other dates with schedule

                                lastAvailableDay = it

                                lastAvailableDay.let { day -> dateEvents.tryEmit(day) }
                            } else {
                                groupResultEvents.tryEmit(
                                    ByGroupResult(
                                        date,
                                        ScheduleByGroupData(
                                            items,
                                            response.additionalData
                                        ),
                                        false,
                                        hasNextCategoryPage
                                    )
                                )
                                stateEvents.tryEmit(PagingState.CancelLoading())
                            }
                        }
                }
            } catch (e: Exception) {
                // Same error handling as the by-time path.
                when (e) {
                    is CancellationException -> {}
                    else -> {
                        stateEvents.tryEmit(
                            PagingState.CancelLoading(
                                errorMessage = PaymentConfig.ERROR_MESSAGE, isErrorLoadNextPage = isNextPage
                            )
                        )

                        Logger.d(e)
                    }
                }
            } finally {
                categorySelectedDate = null
            }
        }

        val previousJob = categoryScheduleJob
        if (withCancelJob) previousJob?.cancel()

        println("getScheduleSection lock")
        categoryScheduleJob = viewModelScope.launch {
            previousJob?.join()
            getScheduleInside()
        }
        println("getScheduleSection unlock")
    }


    /**
     * Fetches the studio with instructors, geo points and class types included, then stores it
     * along with its trainers and their types.
     */
    fun getTrainers(studioId: Int) = tryCatchViewStateFlow {
        privafenService.getStudio(studioId, "instructors,geo-points,class-types").also {
            studio = it
            trainers = it.instructors ?: emptyList()
            trainerTypes = trainers?.map { it.type } ?: emptyList()
        }
    }

    /**
     * Returns the schedules of one class for the same filtered day window. It passes the filter's
     * trainer ids without the trainersIds fallback.
     */
    fun loadNearestSchedules(
        date: String,
        studioId: Int,
        classId: Long
    ) = tryCatchViewStateFlow {
        privafenService.getSchedulesByClass(
            studioId,
            DateUtils.setTimeOfDay(
                date,
                true,
                StudioClassesFilter.currentBeginHour,
                StudioClassesFilter.currentEndHour
            ),
            DateUtils.setTimeOfDay(
                date,
                false,
                StudioClassesFilter.currentBeginHour,
                StudioClassesFilter.currentEndHour
            ),
            StudioClassesFilter.getTrainersIdsString(),
            classId
        ).data
    }

    /**
     * Runs only while pages remain and a date has loaded. For example, timePage 1 with
     * timePageCount 3 requests page 2. withCancelJob false queues it behind the current load.
     */
    fun loadNextTimePage(studioId: Int, userCityId: Int) {
        if (timePage < timePageCount) timeLoadedDate?.let {
            getStudioClasses(
                it,
                studioId,
                userCityId,
                isNextPage = true,
                addNewDay = false,
                withCancelJob = false
            )
        }
    }

    /**
     * Same rule for the grouped layout, using its own counters and loaded date.
     */
    fun loadNextCategoryPage(studioId: Int, userCityId: Int) {
        if (categoryPage < categoryPageCount) categoryLoadedDate?.let {
            getStudioClassesByCategory(
                it,
                studioId,
                userCityId,
                isNextPage = true,
                addNewDay = false,
                withCancelJob = false
            )
        }
    }

    fun trackScheduleClick(
        selectedState: ScheduleGroupingState,
        studioName: String,
        id: Int
    ) {
        AnalyticWrapper.sendClickStudioSchedule(
            if (selectedState == ByCategoryState) AnalyticWrapper.StudioScheduleClickedType.BY_CATEGORY
            else AnalyticWrapper.StudioScheduleClickedType.BY_TIME,
            studioName,
            id
        )
    }

    /**
     * The when is exhaustive over the sealed ScheduleGroupingState, so a new state must be added here
     * too.
     */
    fun isNextPage(state: ScheduleGroupingState) = when (state) {
        is ByTimeState -> hasNextPage
        is ByCategoryState -> hasNextCategoryPage
    }

    /**
     * Returns a date only while an addNewDay request of that layout is running, and null
     * otherwise.
     */
    fun getSelectedDate(state: ScheduleGroupingState) = when (state) {
        is ByTimeState -> timeSelectedDate
        is ByCategoryState -> categorySelectedDate
    }

    // Position right after the last group with this title since the last day title, or null if there is none
    fun findGroupIndex(title: String?): Int? {
        // indexOfLast returns -1 when there is no day title, so the search then starts at 0.
        // Otherwise it starts just after the last day title.
        val lastDayTitleIndex = items.indexOfLast { it is DayTitleViewHolder.ClassesAdapterDayTitleData } + 1

        // Searches backward, so the last matching header in the current day wins.
        val groupIndex = (lastDayTitleIndex until items.size)
            .findLast { (items[it] as? ClassGroupByCategoryModel)?.title == title }

        return groupIndex?.let {
            // Steps past the class rows under the header. For items [day title, A, c1, c2, B] and
            // title A, groupIndex is 1 and the result is 4.
            var placeInsertIndex = groupIndex + 1
            while (placeInsertIndex < items.size && items[placeInsertIndex] is ScheduleGroupByClassModel) {
                placeInsertIndex++
            }
            placeInsertIndex
        }
    }

    /**
     * Forgets both loaded dates, so the next request for the same date is not skipped. Page
     * counters and counts stay as they are.
     */
    fun clearSelection() {
        timeLoadedDate = null
        categoryLoadedDate = null

        items.clear()
    }

    /**
     * Page counts and the hasNext flags are left unchanged.
     */
    fun resetPaging() {
        timePage = 1
        categoryPage = 1
    }

    fun getClassesTypes(studioId: Int) {
        // Launched directly rather than through tryCatchViewStateFlow, so no view state is sent
        // for this load. The city comes from the stored user info.
        viewModelScope.launch {
            try {
                val result = privafenService.getClassesTypes(
                    cityId = userProfileStorage.getUserInfo().getCityId(),
                    studioId = studioId
                )
                classTypes = ClassesTypesMapper.groupClassTypeByParent(result.data).data
            } catch (e: Exception) {
                // Class types stay unchanged on failure
            }
        }
    }
}
