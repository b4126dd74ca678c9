/*
 * Drives a paged class schedule screen: it reads the shared ClassesFilter, requests either a flat
 * schedule or one grouped by studio, and publishes loading, data and date-change events through
 * shared flows. Each load method launches a fetch in viewModelScope and keeps it in loadJob so a
 * later refresh can cancel it. The fetch advances page only after a successful response and
 * records pageCount and isLastPage. It may also move ClassesFilter.currentDate to the first
 * available day and start a new load. trackFilterApplied queues analytics wrappers that the next
 * successful fetch completes with the total count, while deep links, favorites and two per-date
 * caches are handled alongside.
 */
package ru.dalsania.privafen.ui.main.classes

import androidx.lifecycle.viewModelScope
import app.ui.common.DateUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import logging.Logger
import math.MathUtils
import app.netlog.PagingState
import payment.PaymentConfig
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.FilterUpdateActionData
import ru.dalsania.privafen.data.filter.StudioClassesFilter
import ru.dalsania.privafen.di.ClassedDeeepLinkData
import ru.dalsania.privafen.di.DateSelectionState
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.main.home.HomeViewModel
import ru.dalsania.privafen.ui.main.studios_2.map_2.StudiosMapViewModel
import ru.dalsania.privafen.util.getCityId
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.MetricsAnalyticActions
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes.ClassesWithBookingsResponse
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByClassModel
import ru.privafen.mobile.network.api.models.classes.ScheduleGroupByStudioResponse
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.classes_types.ClassesTypesMapper
import ru.privafen.mobile.network.api.models.classes_types.GroupClassType
import ru.privafen.mobile.network.api.models.filter.TopFilterList
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.mobile.network.models.ScheduleSort
import java.util.Date
import java.util.concurrent.CancellationException

class ClassesViewModel : BaseViewModel() {
    companion object {
        /**
         * Kept in the companion, so every instance of this view model reads and writes one value;
         * either fetch replaces it on a page 1 success, with null when the response carries no top
         * filters.
         */
        private val topFiltersState = MutableStateFlow<TopFilterList?>(null)

        fun getTopFiltersState() = topFiltersState
    }

    /**
     * The most recent fetch coroutine; stopLoading cancels it, and load calls with refresh true do
     * so before starting a new one. It is not cleared when the job ends.
     */
    private var loadJob: Job? = null
    /**
     * Set only by scrollToDate for a future date and reset to null in the finally block of both
     * fetches, so it holds a value at most until the next load finishes, fails or is cancelled.
     */
    var scrollDate: String? = null
        private set

    /**
     * One extra buffer slot with DROP_OLDEST makes tryEmit always succeed without suspending; a
     * slow collector sees only the newest date string.
     */
    private val dateEvents = MutableSharedFlow<String>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )

    /**
     * Per class and date paging state for loadMoreNearestSchedules, whose items grow as pages are
     * appended. Both caches are emptied by resetPaging and patched in place by
     * updateClassInSchedules.
     */
    internal val classesCache = mutableMapOf<ClassDateKey, PaginatedCache<ClassModel>>()
    /**
     * Per studio and date entries, cleared by resetPaging and patched by updateClassInSchedules.
     */
    internal val studioCache = mutableMapOf<StudioDateKey, PaginatedCache<ScheduleGroupByClassModel>>()

    /**
     * Total pages from the last successful fetch, compared with page in loadNextPage.
     */
    private var pageCount: Int = 1
    var classTypes: List<GroupClassType> = emptyList()
    /**
     * Filter analytics waiting for a result count: trackFilterApplied appends, and the next
     * successful fetch fills in the total, marks and removes them.
     */
    private val analyticWrappers: ArrayList<AnalyticWrapper.Item> = arrayListOf()
    /**
     * Last page loaded by the main schedule fetches; resetPaging sets it back to 1 and a fetch
     * with nextPage raises it by one only after its response arrives.
     */
    private var page = 1

    /**
     * True when the response's currentPage equals its pageCount, e.g. page 3 of 3; a response that
     * triggers a date jump leaves it unchanged.
     */
    var isLastPage: Boolean = false
        private set

    var classParam: ClassesFragment.ClassFragmentParam? = null
        private set

    val searchQuery get() = ClassesFilter.searchQuery

    fun getDateEventsFlow(): MutableSharedFlow<String> = dateEvents
    private var pageSize: Int = 5
    val filterSize: Int
        get() = ClassesFilter.filterSize
    val scheduleMode: ClassesFragment.DataMode
        get() {
            // Sorting by DISTANCE or CITY_CENTER switches every load in this class to the
            // studio-grouped endpoint; any other sort value uses the flat schedule.
            val scheduleMode = when (ClassesFilter.sortType.value) {
                ScheduleSort.DISTANCE,
                ScheduleSort.CITY_CENTER,
                    -> ClassesFragment.DataMode.StudiosMode

                else -> ClassesFragment.DataMode.LoadingMode
            }
            return scheduleMode
        }

    /**
     * replay 1 lets a collector that subscribes late still see the last Loading or CancelLoading
     * state, and DROP_OLDEST keeps tryEmit from failing.
     */
    private val scheduleState = MutableSharedFlow<PagingState>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val scheduleStateFlow: MutableSharedFlow<PagingState>
        get() = scheduleState

    /**
     * Same replay-one setup, holding the last flat schedule result emitted by fetchSchedule.
     */
    private val scheduleDefaultState = MutableSharedFlow<ScheduleDefaultData>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val scheduleDefaultStateFlow: MutableSharedFlow<ScheduleDefaultData>
        get() = scheduleDefaultState

    /**
     * Built by fetchSchedule with isNextPage false only for a non-reset load of page 1; the third
     * argument given there is isLastPage.
     */
    data class ScheduleDefaultData(
        val data: ClassesWithBookingsResponse,
        val isNextPage: Boolean,
        val needAddDaySeparator: Boolean,
    )

    /**
     * Same replay-one setup, holding the last grouped result emitted by
     * fetchScheduleGroupedByStudio.
     */
    private val scheduleGroupedState = MutableSharedFlow<ScheduleGroupByStudioData>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val scheduleGroupedStateFlow: MutableSharedFlow<ScheduleGroupByStudioData>
        get() = scheduleGroupedState

    /**
     * Grouped counterpart of ScheduleDefaultData, filled the same way by
     * fetchScheduleGroupedByStudio.
     */
    data class ScheduleGroupByStudioData(
        val data: ScheduleGroupByStudioResponse,
        val isNextPage: Boolean,
        val needAddDaySeparator: Boolean,
    )

    override fun onInitialize() {
        super.onInitialize()
        /**
         * The first load runs as soon as the view model is initialized, requesting page 1 with the
         * studios map cache dropped.
         */
        reloadSchedule()
    }

    /**
     * Only reset decides whether the studios map cache is dropped; page and both local caches are
     * cleared in every case.
     */
    fun resetPaging(reset: Boolean = true) {
        page = 1
        classesCache.clear()
        studioCache.clear()
        if (reset) StudiosMapViewModel.clearCache()
    }

    fun loadSchedule(reset: Boolean = false, nextPage: Boolean = false, refresh: Boolean = true) {
        viewModelScope.launch {
            // With refresh false, as in loadNextPage, the running load continues and the new one
            // runs beside it, while loadJob is overwritten with the new job.
            if (refresh) stopLoading()
            // The fetch is a child of the outer coroutine, so cancelling viewModelScope stops
            // both.
            loadJob = launch { fetchSchedule(reset, nextPage) }
        }
    }

    // Суспенд, который внутри реально делает запрос и обновляет scheduleState,
    // а также управляет локальным состоянием вьюмодели.
    private suspend fun fetchSchedule(reset: Boolean, nextPage: Boolean) {
        if (reset) {
            resetPaging(true);
        }
        println("getScheduleSection start");

        // Loading gets true for a reset or next-page request and false for a plain reload of the
        // current page.
        val firstLoading = (nextPage || reset);
        scheduleState.tryEmit(
            PagingState.Loading(firstLoading)
        )
        // page itself is not advanced yet; e.g. with page 2 and nextPage true, page 3 is requested
        // and page becomes 3 only if the call returns.
        val requestedPage = if (nextPage) (page + 1) else page;
        try {
            // --- Фаза Init ---
            val scheduleDate = ClassesFilter.currentDateWithScrollDate;

            println("getScheduleSection$scheduleDate" + "_" + requestedPage)
            // The request is wrapped in Analytic.sendSentryMetricsEvent under the default-schedule
            // metric, and its result comes back as res.
            val res = Analytic.sendSentryMetricsEvent(
                MetricsAnalyticActions.COMMON_SCHEDULE_DEFAULT
            ) {
                getScheduleResponse(requestedPage);
            }
            if (nextPage) page += 1;
            println("${ClassesFilter.currentDateWithScrollDate}_$page");
            // Loading ends before the response is processed, so the loading state is closed even
            // when the next step jumps to another date.
            scheduleState.tryEmit(
                PagingState.CancelLoading()
            )
            // --- Фаза Success ---
            pageCount = res.meta.pageCount
            val datesList = res.additionalData?.daysWithAvailableSchedule;
            val firstDate = datesList?.firstOrNull();
            // The jump needs three things: no items, a non-empty list of available days, and the
            // current date missing from it. E.g. with current date D and available days [A, B],
            // currentDate becomes A, the new date goes out on dateEvents and a fresh load starts.
            if (res.data.isEmpty() && firstDate != null && datesList?.contains(
                    ClassesFilter.currentDateWithScrollDate
                ) != true
            ) {
                // на выбранную дату занятий нет — переходим к первой доступной
                ClassesFilter.currentDate = firstDate
                dateEvents.tryEmit(ClassesFilter.currentDateWithScrollDate)
                // Called with defaults, so refresh is true and it cancels whatever loadJob holds
                // when it runs; page is not reset here.
                loadSchedule()
            } else {
                isLastPage = res.meta.currentPage == res.meta.pageCount
                // isNextPage is true once page is past 1 or after a reset; the date-jump branch
                // above emits no data at all.
                scheduleDefaultState.tryEmit(
                    ScheduleDefaultData(
                        res, isNextPage = page > 1 || reset, isLastPage
                    )
                );
                // Every successful load with a non-blank search query reports a search action,
                // next pages included.
                if (!searchQuery.isNullOrBlank()) {
                    Analytic.reportOldAction(
                        OldAnalyticsAction.CLASS_SEARCH, searchQuery
                    )
                }
                // Top filters are refreshed only while page is 1, so next pages leave them as they
                // are.
                if (page == 1) {
                    val filters = res.additionalData?.topFilters
                    topFiltersState.value = filters?.let { (TopFilterList(it)) };
                }
            }

            // Max credits from the response are applied for every load except next-page requests,
            // including the date-jump case.
            if (!nextPage) ClassesFilter.applyMaxCreditsFromApi(res.additionalData?.maxCreditsCount)
            // Each queued wrapper is completed with this response's totalCount and then dropped; a
            // wrapper queued while this request was in flight gets this request's count.
            val unsentWrappers = analyticWrappers.filter { !it.isSent }
            for (wrapper in unsentWrappers) {
                AnalyticWrapper.setTotalCount(wrapper, res.meta.totalCount)
                wrapper.isSent = true
            }
            analyticWrappers.removeAll { it.isSent }
            println("getScheduleSection end succ")
        } catch (e: Exception) {
            println("getScheduleSection end ex 1")

            // Cancelled loads, e.g. from stopLoading, end here silently; the kotlinx.coroutines
            // CancellationException is a typealias of this JVM class, so no error state is emitted
            // for them.
            if (e !is CancellationException) {
                // The error state carries the internet error message and whether the failed call
                // was a next-page request.
                scheduleState.tryEmit(
                    PagingState.CancelLoading(
                        PaymentConfig.INTERNET_ERROR_MESSAGE, nextPage,
                    )
                )
                Logger.d(e)
                println("getScheduleSection end ex 2")
            }
        } finally {
            // Runs on success, failure and cancellation alike, so a future scroll target is used
            // by one fetch only.
            scrollDate = null;
        }
    }

    fun loadScheduleGroupedByStudio(
        reset: Boolean = false,
        nextPage: Boolean = false,
        refresh: Boolean = true,
    ) {
        viewModelScope.launch {
            if (refresh) stopLoading()
            loadJob = launch { fetchScheduleGroupedByStudio(reset, nextPage) }
        }
    }

    // Суспенд, который внутри реально делает запрос и обновляет scheduleState,
    // а также управляет локальным состоянием вьюмодели.
    private suspend fun fetchScheduleGroupedByStudio(reset: Boolean, nextPage: Boolean) {
        if (reset) {
            // Unlike fetchSchedule, a reset here keeps the studios map cache.
            resetPaging(false)
        }

        scheduleState.tryEmit(PagingState.Loading(reset || nextPage))
        val requestedPage = if (nextPage) (page + 1) else page
        try {
            val scheduleDate =
                ClassesFilter.currentDateWithScrollDate;

            println("getScheduleSection group$scheduleDate" + "_" + requestedPage)

            val res = Analytic.sendSentryMetricsEvent(
                MetricsAnalyticActions.COMMON_SCHEDULE_BY_STUDIOS
            ) {
                getScheduleGroupedByStudioResponse(requestedPage);
            }

            if (nextPage) page += 1;
            scheduleState.tryEmit(
                PagingState.CancelLoading()
            )

            pageCount = res.meta.pageCount
            val datesList = res.additionalData?.daysWithAvailableSchedule;
            val firstDate = datesList?.firstOrNull();
            // Same empty-result date jump as fetchSchedule, but it restarts the grouped load.
            if (res.data.isEmpty() && firstDate != null && datesList?.contains(
                    ClassesFilter.currentDateWithScrollDate
                ) != true
            ) {
                // на выбранную дату занятий нет — переходим к первой доступной
                ClassesFilter.currentDate = firstDate
                dateEvents.tryEmit(ClassesFilter.currentDateWithScrollDate)
                loadScheduleGroupedByStudio()
            } else {
                isLastPage = res.meta.currentPage == res.meta.pageCount
                scheduleGroupedState.tryEmit(
                    ScheduleGroupByStudioData(
                        res, isNextPage = (page > 1) || reset, isLastPage
                    )
                );
                // A first-page or reload result also emits FilterUpdateActionData(true, false) on
                // ClassesFilter.classesFilterUpdate; next pages skip it.
                if (!nextPage) {
                    ClassesFilter.classesFilterUpdate.tryEmit(
                        FilterUpdateActionData(true, false)
                    )
                }
                if (!searchQuery.isNullOrBlank()) {
                    Analytic.reportOldAction(
                        OldAnalyticsAction.CLASS_SEARCH, searchQuery
                    )
                }
                if (page == 1) {
                    val filters = res.additionalData?.topFilters
                    topFiltersState.value = filters?.let { (TopFilterList(it)) };
                }
            }

            if (!nextPage) ClassesFilter.applyMaxCreditsFromApi(res.additionalData?.maxCreditsCount)
            val unsentWrappers = analyticWrappers.filter { !it.isSent }
            for (wrapper in unsentWrappers) {
                AnalyticWrapper.setTotalCount(wrapper, res.meta.totalCount)
                wrapper.isSent = true
            }
            analyticWrappers.removeAll { it.isSent }
            println("getScheduleSection group succ")
        } catch (e: Exception) {
            println("getScheduleSection group ex")
            if (e !is CancellationException) {
                scheduleState.tryEmit(
                    PagingState.CancelLoading(
                        PaymentConfig.INTERNET_ERROR_MESSAGE, nextPage
                    )
                )
                Logger.d(e)
            }
        } finally {
            scrollDate = null;
        }
    }

    fun trackFilterApplied() {
        // Nothing is queued when no filters are counted as active.
        if (filterSize == 0) return;

        // The begin and end values go through DateUtils.splitMinutes, are rebuilt as hour:minute
        // text and then reformatted as HH:mm for the analytics payload.
        val startMinutes = (ClassesFilter.currentBeginHour)
        val (startHour, startMin) = DateUtils.splitMinutes(startMinutes)
        val startTimeText =
            "${DateUtils.toDoubleZeroString(startHour)}:${DateUtils.padTwoDigits(startMin)}"

        val endMinutes =
            (ClassesFilter.currentEndHour)
        val (endHour, endMin) = DateUtils.splitMinutes(endMinutes)
        val endTimeText =
            "${DateUtils.toDoubleZeroString(endHour)}:${DateUtils.padTwoDigits(endMin)}"


        val category =
            ClassesFilter.selectedCategoryTitle

        // minDistance is the raw radius in meters and maxDistance the same radius passed through
        // MathUtils.atLeast with 1; both, and the coordinates, are null when no geo filter is set.
        val distance = ClassesFilter.filterGeo?.getRadiusInMeter()
        val minDistance =
            distance
        val maxDistance = ClassesFilter.filterGeo?.let {
            MathUtils.atLeast(it.getRadiusInMeter(), 1)
        }


        val userLong =
            ClassesFilter.filterGeo?.latLng?.longitude
        val userLat =
            ClassesFilter.filterGeo?.latLng?.latitude

        val amenities =
            ClassesFilter.amenitiesList.map { it.title }

        val startTimeFormatted =
            DateUtils.formatServerDateTime(startTimeText, "HH:mm")
        val endTimeFormatted =
            DateUtils.formatServerDateTime(endTimeText, "HH:mm")

        // Every filter group is sent as a 1/0 applied flag followed by its values, with class type
        // titles lowercased. The wrapper is only queued here and gets its total count from the
        // next successful schedule fetch.
        analyticWrappers.add(
            AnalyticWrapper.create(
                ClassesFilter.currentDateWithScrollDate,
                if (ClassesFilter.timeFilterApplied) 1 else 0,
                startTimeFormatted,
                endTimeFormatted,
                if (ClassesFilter.creditsFilterApplied) 1 else 0,
                ClassesFilter.currentStartCredits,
                ClassesFilter.currentEndCredits,
                if (ClassesFilter.selectedCategoryId != null) 1 else 0,
                category,
                if (ClassesFilter.classTypes.idsList.isNotEmpty()) 1 else 0,
                ClassesFilter.classTypes.titlesList.map { it.lowercase() },
                if (ClassesFilter.studios.idsList.isNotEmpty()) 1 else 0,
                ClassesFilter.studios.titlesList,
                maxDistance,
                minDistance,
                userLong,
                userLat,
                if (ClassesFilter.geoPointsMetro.idsList.isNotEmpty()) 1 else 0,
                ClassesFilter.geoPointsMetro.titlesList,
                if (ClassesFilter.geoPointsArea.idsList.isNotEmpty()) 1 else 0,
                ClassesFilter.geoPointsArea.titlesList,
                if (ClassesFilter.geoPointsRegion.idsList.isNotEmpty()) 1 else 0,
                ClassesFilter.geoPointsRegion.titlesList,
                if (ClassesFilter.geoPointsBusStop.idsList.isNotEmpty()) 1 else 0,
                ClassesFilter.geoPointsBusStop.titlesList,
                if (ClassesFilter.amenitiesList.isNotEmpty()) 1 else 0,
                amenities,
                if (ClassesFilter.isClassesNew) 1 else 0,
                if (ClassesFilter.isClassesWithDiscount) 1 else 0,
                if (ClassesFilter.isClassesOnline) 1 else 0,
                if (ClassesFilter.isClassesFavorite) 1 else 0,
                if (ClassesFilter.isClassesPremium) 1 else 0,
                if (ClassesFilter.isShowUnavailable) 1 else 0,
                filterSize
            )
        )
    }

    fun loadClassTypesForFilter(
        ids: List<Int>,
        slugsNames: List<String>,
        setClassTypesFilterAction: (List<ClassType>, List<ClassType>) -> Unit,
    ) {
        viewModelScope.launch {
            try {
                // Types are requested for the city id taken from the stored user info.
                val res = privafenService.getClassesTypes(
                    userProfileStorage.getUserInfo().getCityId(),
                );
                val all = res.data;

                val foundClasses = mutableListOf<ClassType>()

                // An id matching a root adds the root when it has no children, otherwise all its
                // children in its place; an id matching a child adds that child. E.g. ids [5] with
                // root 5 holding children 6 and 7 gives [6, 7].
                if (ids.isNotEmpty()) {
                    for (id in ids) {
                        for (root in all) {
                            if (id == root.id) {
                                if (root.children == null) foundClasses.add(root)
                                else root.children?.let(foundClasses::addAll)
                            } else {
                                root.children?.forEach { child ->
                                    if (id == child.id) foundClasses.add(child)
                                }
                            }

                        }
                    }
                }

                // Slugs are matched against roots only, and a root already found is not added
                // twice.
                if (slugsNames.isNotEmpty()) {
                    for (slug in slugsNames) {
                        for (root in all) {
                            if (slug == root.slug) {
                                if (!foundClasses.contains(root)) foundClasses.add(root);
                            }
                        }
                    }
                }

                // classTypes is replaced with the full list grouped by parent, whatever ids or
                // slugs matched.
                classTypes = (ClassesTypesMapper.groupClassTypeByParent(all).data)

                // toSet drops duplicates, e.g. when the same id appears twice, keeping first-seen
                // order; the callback also receives the full type list.
                setClassTypesFilterAction.invoke(foundClasses.toSet().toList(), all);
            } catch (ex: java.lang.Exception) {
                // On any failure the callback is not called and classTypes keeps its previous
                // value.
                Logger.e(ex, "getIdsForSlugs")
            }
        }
    }

    fun setPageSize(newPageSize: Int) {
        pageSize = newPageSize
    }

    // ---------------------------------------------------
    //  УПРАВЛЕНИЕ ПАРАМЕТРАМИ ФРАГМЕНТА
    // ---------------------------------------------------
    fun setClassParam(newParam: ClassesFragment.ClassFragmentParam?) {
        // categoryId and title are always overwritten, to null when newParam is null;
        // parentClassTypeId is set only when a parent exists and is not a child, and otherwise
        // keeps its old value.
        classParam = newParam
        ClassesFilter.selectedCategoryId = newParam?.categoryId
        ClassesFilter.selectedCategoryTitle = newParam?.title
        newParam?.parent?.takeIf { !it.isChildren }?.let {
            ClassesFilter.parentClassTypeId = it.id
        }
    }

    fun applyDeepLink(
        data: ClassedDeeepLinkData,
        openClassItemScreenAction: (ClassModel) -> Unit,
        setClassTypesFilterAction: (List<ClassType>, List<ClassType>) -> Unit,
    ) {
        // ClassesFilter.clear(false) runs before any value from the link is applied.
        ClassesFilter.clear(false)

        val dateParam = data.date
        // A date without '-' is read as ddMMyy, and a parsed date later than now is kept as an ISO
        // date while any other becomes today. A date with '-' is used as given and a missing one
        // becomes today, so a ddMMyy value in the past resolves to today.
        val rawDate: String? = if (dateParam != null) {
            // если дата вида ddMMyy (т.е. не содержится '-')
            if (!dateParam.contains("-")) {
                val parsed = DateUtils
                    .parseDateWithFormat(dateParam, "ddMMyy")

                if (parsed > Date()) {
                    DateUtils.formatIsoDate(parsed)
                } else {
                    DateUtils.formatIsoDate(Date())
                }
            } else {
                dateParam
            }
        } else {
            // если даты просто нет → используем сегодняшнюю
            DateUtils.formatIsoDate(Date())
        }

        if (rawDate != null) {
            // The raw date goes through DateSelectionState.resolveDate before becoming the current
            // date, and the result is announced on dateEvents.
            ClassesFilter.currentDate = DateSelectionState.resolveDate(rawDate)
            dateEvents.tryEmit(ClassesFilter.currentDateWithScrollDate)

            if (data.slugsNames.isEmpty()) {
                val classTypesIds = data.classTypesIdsEnum;
                if (classTypesIds != null) {
                    // Ids arrive comma separated. Blank or non-numeric entries are skipped.
                    val ids = classTypesIds.split(",").mapNotNull { it.trim().toIntOrNull() };
                    // Within this method, only the branch without class type ids calls
                    // reloadSchedule; this one loads class types and hands them to the callback.
                    loadClassTypesForFilter(ids, emptyList(), setClassTypesFilterAction);
                } else reloadSchedule();
            } else {
                loadClassTypesForFilter(emptyList(), data.slugsNames, setClassTypesFilterAction)
            }
        } else if (data.slugsNames.isNotEmpty()){
            loadClassTypesForFilter(emptyList(), data.slugsNames, setClassTypesFilterAction);
        } else if (data.classTypesIdsEnum != null) {
            val ids = data.classTypesIdsEnum.split(",").map { it.toInt() };
            loadClassTypesForFilter(ids, emptyList(), setClassTypesFilterAction);
        }

        // Only the first schedule id is opened, whichever filter branch ran above.
        data.scheduleIds.firstOrNull()?.let { openClassById(it, openClassItemScreenAction) }
    }


    private fun openClassById(classId: Long, openClassItemScreenAction: (ClassModel) -> Unit) {
        // The class is opened only if its endTime is later than now, checked first as a date and
        // then as a date-time; an exception from either parse skips opening and is only logged.
        tryCatchViewStateFlow {
            val classData = privafenService.getClassItem(classId)


            classData.endTime?.let {
                try {
                    if (DateUtils.parseDate(it) > Date()
                        || DateUtils.parseDateTime(it) > Date()
                    ) {
                        openClassItemScreenAction.invoke(classData)
                    }
                } catch (e: Exception) {
                    Logger.d(e)
                }

            }
        }.launchIn(viewModelScope)
    }

    // ---------------------------------------------------
    //  ПРОЧИЕ ВСПОМОГАТЕЛЬНЫЕ МЕТОДЫ
    // ---------------------------------------------------

    /**
     * Подгружает следующую страницу ближайших занятий класса на указанную дату.
     */
    suspend fun loadMoreNearestSchedules(date: String, classId: Long): Pair<List<ClassModel>?, Boolean>? {
        // Returns null on any exception, (null, false) when the cache already holds its last known
        // page, and otherwise the accumulated list with a flag for more pages. E.g. a cache at
        // page 2 of 2 returns (null, false), while one at page 1 of 3 requests page 2.
        try {
            val key = ClassDateKey(classId, date)
            val cache = classesCache[key]
            if (cache?.pageCount != null && (cache.page >= (cache.pageCount ?: 0))) return null to false

            // No cache entry means page 1 is requested.
            val nextPage = (cache?.page ?: 0) + 1
            // The time window comes from StudioClassesFilter's begin and end hours, while the
            // search query comes from ClassesFilter.
            val response = privafenService.getScheduleGroupedByTime(
                classId.toString(),
                DateUtils.setTimeOfDay(
                    date,
                    true,
                    StudioClassesFilter.currentBeginHour,
                    StudioClassesFilter.currentEndHour
                ),
                DateUtils.setTimeOfDay(
                    date, false, StudioClassesFilter.currentBeginHour,
                    StudioClassesFilter.currentEndHour,
                ),
                nextPage,
                searchQuery,
            )
            val scheduleItems: MutableList<ClassModel> =
                classesCache[key]?.items.orEmpty().toMutableList()
            val list = response.data
            val result = scheduleItems

            // Фильтруем дубли
            val filtered = list.filter { candidate ->
                val isExist = if (result.isNotEmpty()) {
                    // Проверяем, есть ли в result элемент с таким же id.
                    // Если находим — значит это дубль.
                    result.any { existingItem -> existingItem.id == candidate.id }
                } else {
                    false
                }
                // Возвращаем true (оставить) только если дубля НЕТ
                !isExist
            }

            // filtered keeps only items whose id is not already cached; items repeated within one
            // response are not compared with each other.
            result.addAll(filtered)
            // The cache stores the requested page number, not meta.currentPage, together with the
            // reported page count.
            classesCache[key] =
                PaginatedCache(nextPage, result, response.meta.pageCount)
            val pageCount =
                response.meta.pageCount
            // hasNext uses the response's own currentPage, e.g. page 2 of 3 gives true.
            val hasNext: Boolean =
                response.meta.currentPage < pageCount
            return result to hasNext
        } catch (e: Exception) {
            return null
        }
    }

    fun loadMoreScheduleGroupedByClass(date: String, studio: Studio): Flow<Any> {
        return tryCatchViewStateFlow {
            // Delegates to a same-named function that takes the flow block's receiver, the studio
            // and the date.
            loadMoreScheduleGroupedByClass(
                this, studio, date,
            )
        }
    }

    fun scrollToDate(date: String, isFuture: Boolean = false) {
        // A future date keeps the studios map cache and the current date and only records where to
        // scroll; any other date clears both scroll targets, becomes the current date and drops
        // the map cache.
        resetPaging(!isFuture)

        if (isFuture) {
            scrollDate = date
            ClassesFilter.verticalScrollDate = date;
        } else {
            scrollDate = null;
            ClassesFilter.verticalScrollDate = null;
            ClassesFilter.currentDate = date;
        }
        // For a future date reloadSchedule passes nextPage true and refresh false: page is reset
        // to 1, page 2 is requested, and the running load is not cancelled.
        reloadSchedule(isFuture)
    }

    /**
     * The arguments are reset = false, nextPage = true, refresh = false. The page after the
     * current one is requested, and the running load is not cancelled. Because
     * pageCount starts at 1, nothing loads before a response reports more pages.
     */
    fun loadNextPage() {
        // page equal to pageCount means the last reported page is already loaded.
        if (page < pageCount) {
            if (scheduleMode == ClassesFragment.DataMode.StudiosMode)
                loadScheduleGroupedByStudio(false, true, false) else loadSchedule(
                false, true, false
            )
        }
    }

    fun reloadSchedule(isFuture: Boolean = false) {
        // With isFuture false this is a full reload: map cache dropped, running load cancelled,
        // page 1 requested.
        resetPaging(!isFuture)
        if (scheduleMode == ClassesFragment.DataMode.StudiosMode) {
            loadScheduleGroupedByStudio(false, isFuture, !isFuture)
            return
        }

        loadSchedule(false, isFuture, !isFuture)
    }

    fun removeFromFavorites(studioId: Int, studioTitle: String) {
        // The selection is flipped before the request and flipped back if it throws; removal
        // reports no analytics action.
        FilterEvents.selectStudio(studioId, false);
        viewModelScope.launch {
            try {
                privafenService.removeFromFavorites(
                    studioId, studioTitle,
                )
            } catch (e: Exception) {
                FilterEvents.selectStudio(studioId, true);
            }
        }
    }

    fun updateClassInSchedules(classModel: ClassModel) {
        // Classes without a start time, or whose start time formats to an empty day, change
        // nothing.
        val classDate = classModel.startTime ?: return;
        val classDay = DateUtils.formatServerDateTime(classDate, "yyyy-MM-dd");
        if (classDay.isNullOrEmpty()) return;

        // 1. Классы по дате
        val classKeysToUpdate = classesCache.keys.filter { it.date == classDay };
        // Entries are replaced by id within caches whose key date equals the class day as
        // yyyy-MM-dd; only the caches change, and nothing is emitted to the schedule flows.
        for (key in classKeysToUpdate) {
            val cache = classesCache[key] ?: continue;
            val updatedItems = cache.items?.map {
                if (it.id == classModel.id) classModel else it
            }
            classesCache[key] = cache.copy(items = updatedItems);
        }

        // 2. Студии → classes в каждой → по дате
        val update: (ClassModel) -> ClassModel = { item -> if (item.id == classModel.id) classModel else item }
        val studioKeysToUpdate = studioCache.keys.filter { it.date == classDay };
        for (key in studioKeysToUpdate) {
            val studio = studioCache[key] ?: continue;
            // A studio group is copied only when one of its scheduleItems has the class id; other
            // groups stay the same objects.
            val updatedStudios = studio.items?.map { group ->
                group.scheduleItems
                    ?.takeIf { items -> items.any { it.id == classModel.id } }
                    ?.let { items -> group.copy(scheduleItems = items.map(update)) }
                    ?: group
            };
            studioCache[key] = studio.copy(items = updatedStudios);
        }
    }

    fun addToFavorites(studioId: Int, studioTitle: String) {
        // Same flip-and-revert pattern as removeFromFavorites; the analytics action is reported
        // only after the request succeeds.
        FilterEvents.selectStudio(studioId, true);
        viewModelScope.launch {
            try {
                privafenService.addToFavorites(
                    studioId, studioTitle,
                )
                Analytic.reportOldAction(
                    OldAnalyticsAction.ADD_FAVORITE, studioId.toString(),
                )
            } catch (e: Exception) {
                FilterEvents.selectStudio(studioId, false);
            }
        }
    }

    fun stopLoading() {
        // loadJob still references the job afterwards; cancelling a job that has already ended has
        // no effect.
        loadJob?.cancel();
    }

    fun handleHomeAction(value: HomeViewModel.StudioFavoriteClick) {
        if (value.toFavorite) {
            addToFavorites(
                value.id,
                value.studioTitle,
            )
        } else {
            removeFromFavorites(value.id, value.studioTitle);
        }
    }

    fun onFilterUpdated(data: FilterUpdateActionData) {
        // resetPaging drops the map cache only when updates are needed. An inactive update clears
        // the whole filter, and the schedule is reloaded only when needUpdates is true.
        val applyCount = data.isActivated
        resetPaging(data.needUpdates)
        if (!applyCount) {
            ClassesFilter.clear()
        }
        if (data.needUpdates) reloadSchedule(false)
    }

    /**
     * Data class equality makes this usable as a map key: the same class id and date string find
     * the same cache entry.
     */
    data class ClassDateKey(
        val classId: Long, val date: String,
    );

    data class StudioDateKey(
        val studioId: Int, val date: String,
    );

    /**
     * page is the last requested page and items the accumulated list; pageCount stays null until a
     * response has reported one.
     */
    data class PaginatedCache<T>(
        val page: Int,
        val items: List<T>?,
        val pageCount: Int? = null,
    );
}
