/*
 * Loads a paged list of studios that match the shared StudiosFilter object and publishes each page
 * and the loading status through two replay-one shared flows. getCurrentStudios is the central
 * path: it emits a loading state, cancels any request still running, fetches a page through
 * fetchStudios, then updates the page counters, the accumulated list and the top filters before
 * emitting the result. onFilterUpdated and resetPage put paging back to page 1 before a fresh
 * load. Class-type lookups fetch the city's full type list and store its parent grouping in
 * StudiosFilter. Favorite toggles update the shown state first and revert it through FilterEvents
 * if the request fails.
 */
package ru.dalsania.privafen.ui.main.studios

import androidx.lifecycle.viewModelScope
import payment.PaymentConfig
import app.ui.common.DateUtils
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import app.netlog.PagingState
import ru.dalsania.privafen.data.filter.FilterUpdateActionData
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.main.home.HomeViewModel
import ru.dalsania.privafen.util.getCityId
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.MetricsAnalyticActions
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.classes_types.ClassTypesCollectionsMode
import ru.privafen.mobile.network.api.models.classes_types.ClassesTypesMapper
import ru.privafen.mobile.network.api.models.filter.TopFilterList
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.mobile.network.api.models.studios.StudiosResponse
import app.profile.AppSharedPrefsStore

class StudiosViewModel : BaseViewModel() {

    /**
     * Holds the latest studios request; getCurrentStudios cancels it before launching another, so
     * a superseded load does not keep running and emitting results.
     */
    private var currentStudiosJob: Job? = null

    /**
     * page is the last page loaded successfully, counted from 1, and pageCount comes from the last
     * response; before any response both are 1, so isLastPage is true and loadNextPage does
     * nothing.
     */
    private var page = 1
    private var pageCount = 1

    /**
     * Accumulates every loaded page; it is cleared on a first-page load and on each filter update.
     */
    private val studiosList = arrayListOf<Studio>()
    /**
     * Filter events queued by addFilterAnalytics; the next successful studios load sends each one
     * with the total result count and then removes it.
     */
    private val analyticItems: ArrayList<AnalyticWrapper.Item> = arrayListOf()

    /**
     * Replay 1 with DROP_OLDEST means a new collector sees the latest state, and tryEmit never
     * fails because a newer value replaces the buffered one.
     */
    private val loadingState =
        MutableSharedFlow<PagingState>(1, 0, BufferOverflow.DROP_OLDEST)
    fun getLoadingState(): MutableSharedFlow<PagingState> = loadingState

    companion object {

        /**
         * Lives in the companion, so it is shared by every instance; each first-page load
         * overwrites it, with null when the response has no top filters.
         */
        val topFiltersState = MutableStateFlow<TopFilterList?>(null)

    }


    /**
     * Each emission carries only the page just loaded; isNextPage tells collectors whether to
     * append it or replace what they show.
     */
    private val studiosEvents =
        MutableSharedFlow<StudiosData>(1, 0, BufferOverflow.DROP_OLDEST)
    fun getStudiosEvents(): MutableSharedFlow<StudiosData> = studiosEvents

    fun getFilterSize(): Int = StudiosFilter.getFilterSize()

    fun isLastPage(): Boolean = page == pageCount

    /**
     * The list and page are reset even when no reload follows; an update that is not activated
     * also wipes every criterion in the shared filter.
     */
    fun onFilterUpdated(filter: FilterUpdateActionData) {
        val needClear = filter.isActivated

        studiosList.clear()
        resetPage()

        if (!needClear) {
            StudiosFilter.clear()
        }

        if (filter.needUpdates) {
            getCurrentStudios()
        }
    }

    fun loadNextPage() {
        // With page 3 of pageCount 3 this returns without a request.
        if (page >= pageCount) return
        getCurrentStudios(nextPage = true)
    }

    fun addFilterAnalytics() {
        // Nothing is queued when no filter criterion is set.
        if (getFilterSize() == 0) {
            return
        }

        // Most arguments pair a 0/1 flag with titles: coerceAtMost(1) turns a count into a flag,
        // so 3 metro stations give 1 and none give 0. A category ids string such as "4,12" is
        // split on runs of non-digits into "4" and "12" to pick matching category titles, and a
        // radius of 500 becomes 1.
        analyticItems.add(
            AnalyticWrapper.createStudiosFilterEvent(
                StudiosFilter.getCategoryIdsString()?.length?.coerceAtMost(1) ?: 0,
                AppSharedPrefsStore.getScheduleCategoriesAndClassTypePreview()?.categories
                    ?.filter { item ->
                        StudiosFilter.getCategoryIdsString()
                            ?.split(Regex("\\D+"))?.contains(item.id.toString()) == true
                    }
                    ?.map { it.title },
                if (StudiosFilter.getClassTypes()
                    .idsList.isNotEmpty()
                ) 1 else 0,
                StudiosFilter.getClassTypes().titlesList
                    .map { it.lowercase() },
                StudiosFilter.filterGeo?.getRadiusInMeter()
                    ?.coerceAtMost(1),
                StudiosFilter.filterGeo?.getRadiusInMeter(),
                StudiosFilter.filterGeo?.latLng?.longitude,
                StudiosFilter.filterGeo?.latLng?.latitude,
                StudiosFilter.geoPointsMetro.idsList.size.coerceAtMost(1),
                StudiosFilter.geoPointsMetro.titlesList,
                StudiosFilter.geoPointsArea.idsList.size.coerceAtMost(1),
                StudiosFilter.geoPointsArea.titlesList,
                StudiosFilter.geoPointsRegion.idsList.size.coerceAtMost(1),
                StudiosFilter.geoPointsRegion.titlesList,
                StudiosFilter.geoPointsBusStop.idsList.size.coerceAtMost(1),
                StudiosFilter.geoPointsBusStop.titlesList,
                StudiosFilter.amenitiesList.size.coerceAtMost(1),
                StudiosFilter.amenitiesList.map { it.title },
                if (StudiosFilter.filterGeo != null) 1 else 0,
                listOf(StudiosFilter.filterGeo?.type),
                if (StudiosFilter.isStudiosNew) 1 else 0,
                if (StudiosFilter.isStudiosOnline) 1 else 0,
                if (StudiosFilter.isStudiosFavorite) 1 else 0,
                if (StudiosFilter.isStudiosDiscount) 1 else 0,
                if (StudiosFilter.isStudiosPremium) 1 else 0,
                getFilterSize(),
            )
        )
    }

    fun getClassTypesCollectionsFast(): Flow<ViewState> =
        tryCatchViewStateFlow {
            // Both requests run concurrently on Dispatchers.Default and are awaited together, so
            // the total wait is roughly the slower of the two.
            val (allList, selectedList) = withContext(Dispatchers.Default) {
                val allDataJob = async {
                    privafenService.getClassesTypes(
                        userProfileStorage.getUserInfo().getCityId()
                    )
                }
                val selectedDataJob = async {
                    privafenService.getClassTypesCollections(ClassTypesCollectionsMode.Fast)
                }
                val allData = allDataJob.await().data

                val selectedData = selectedDataJob.await().data
                // Fast collections get their included types copied into children, so code that
                // reads children sees them like the nested types of the full list.
                selectedData.forEach { item -> item.children = item.includedClassTypes }

                Pair(first = allData, second = selectedData.toList())
            }
            // When either list is empty, the block returns null and the parent grouping in
            // StudiosFilter is left unchanged.
            if (allList.isEmpty() || selectedList.isEmpty()) return@tryCatchViewStateFlow null

            setCityParentClassTypes(allList)
            ClassTypesShortFilterData(selectedList, allList)
        }

    /**
     * Same as the Fast variant except that children are not copied from the included types.
     */
    fun getClassTypesCollectionsNew(): Flow<ViewState> =
        tryCatchViewStateFlow {
            val (allList, selectedList) = withContext(Dispatchers.Default) {
                val allDataJob = async {
                    privafenService.getClassesTypes(
                        userProfileStorage.getUserInfo().getCityId()
                    )
                }
                val selectedDataJob = async {
                    privafenService.getClassTypesCollections(ClassTypesCollectionsMode.New)
                }
                val allData = allDataJob.await().data

                val selectedData = selectedDataJob.await().data

                Pair(first = allData, second = selectedData)
            }
            if (allList.isEmpty() || selectedList.isEmpty()) return@tryCatchViewStateFlow null

            setCityParentClassTypes(allList)
            ClassTypesShortFilterData(selectedList, allList)
        }

    /**
     * Resolves ids and slugs against the city's class types and passes the matches and the full
     * list to the callback; on failure the error is only logged and the callback is not called.
     */
    fun getClassesTypes(
        ids: List<Int>,
        slugsNames: List<String>,
        setClassTypesFilterAction: (List<ClassType>, List<ClassType>) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val unwrapped =
                    privafenService.getClassesTypes(
                        userProfileStorage.getUserInfo().getCityId()
                    )

                val rawClassTypesList = unwrapped.data
                val classTypesList = arrayListOf<ClassType>()
                if (ids.isNotEmpty()) {
                    for (id in ids) {
                        rawClassTypesList.forEach { classType ->
                            if (id == classType.id) {
                                // An id that matches a top-level type adds its children instead of
                                // the type itself, so with id 5 whose children are 6 and 7 the
                                // result gets 6 and 7; a type without children is added as is.
                                classType.children
                                    ?.forEach { item -> classTypesList.add(item) }
                                if (classType.children == null) {
                                    classTypesList.add(classType)
                                }
                            } else {
                                // Ids that do not match a top-level type are looked for one level
                                // down, among the children of each type.
                                classType.children?.forEach { item ->
                                    if (id == item.id) {
                                        classTypesList.add(item)
                                    }
                                }
                            }
                        }
                    }
                }
                // Slugs are compared only with top-level types, never with their children.
                if (slugsNames.isNotEmpty()) {
                    for (slug in slugsNames) {
                        rawClassTypesList.forEach { classType ->
                            if (slug == classType.slug) classTypesList.add(classType)
                        }
                    }
                }

                setCityParentClassTypes(unwrapped.data)
                // distinct drops entries equal to an earlier one, for example a type matched both
                // by id and by slug.
                setClassTypesFilterAction(
                    classTypesList.distinct(),
                    rawClassTypesList
                )
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }

    fun getCurrentStudios(nextPage: Boolean = false) {
        studiosEventsLoading(nextPage)
        // This local page is the page requested: after page 2 a next-page call asks for 3, while a
        // fresh load asks for the current field value, which onFilterUpdated and resetPage set to
        // 1.
        val page = page + if (nextPage) 1 else 0

        // Cancelling here means only the newest request can reach the list and the flows.
        currentStudiosJob?.cancel()
        currentStudiosJob = viewModelScope.launch {
            try {
                val response =
                    Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.STUDIOS_LIST) {
                        fetchStudios(page = page)
                    } as StudiosResponse

                // The field advances only after a successful response, so a failed next-page
                // request can be retried with the same number.
                if (nextPage) {
                    (this@StudiosViewModel.page++)
                } else {
                    topFiltersState.value =
                        response.additionalData?.topFilters?.let { list ->
                            TopFilterList(list)
                        }
                    // Clearing here makes a fresh load replace the earlier pages instead of
                    // appending to them.
                    studiosList.clear()
                }

                studiosList.addAll(response.studiosList)

                pageCount = response.meta.pageCount

                // CancelLoading without arguments marks success; the error path passes a message
                // and the nextPage flag.
                loadingState.tryEmit(PagingState.CancelLoading())

                studiosEvents.tryEmit(
                    StudiosData(
                        response.studiosList,
                        nextPage
                    )
                )
                // The search action is reported only for a non-blank query.
                if (!StudiosFilter.searchQuery
                        .isNullOrBlank()
                ) Analytic.reportOldAction(
                    OldAnalyticsAction.STUDIO_SEARCH,
                    StudiosFilter.searchQuery,
                )
                // Pending filter analytics are sent once, together with the total result count
                analyticItems.filter { !it.isSent }.forEach { event ->
                    AnalyticWrapper.sendStudiosFilterEvent(
                        event,
                        response.meta.totalCount
                    )
                    event.isSent = true
                }
                // Queued events that were sent are removed here.
                analyticItems.removeAll { it.isSent }
            } catch (error: Exception) {
                // A cancelled request returns quietly so the newer request is not shadowed by an
                // error state.
                if (error is CancellationException) return@launch
                loadingState.tryEmit(
                    PagingState.CancelLoading(PaymentConfig.ERROR_MESSAGE, nextPage)
                )

                Logger.d(error)
            }
        }
    }

    /**
     * Maps the shared filter into request parameters: each enabled switch becomes 1 and each
     * disabled one null, and a blank search query becomes null.
     */
    private suspend fun fetchStudios(page: Int): StudiosResponse {
        return privafenService.getStudios(
            cityId = userProfileStorage.getUserInfo().getCityId(),
            page = page,
            perPage = PaymentConfig.MAX_RETRIES,
            search = StudiosFilter.searchQuery
                ?.let { if (it.isNotBlank()) StudiosFilter.searchQuery else null },
            classTypes = StudiosFilter.getClassTypes().joinIds(),
            categoryIds = StudiosFilter.getCategoryIdsString(),
            stations = StudiosFilter.getGeoPointsIdsString(),
            shower = if (StudiosFilter.amenityShower) 1 else null,
            shoes = if (StudiosFilter.amenityShoes) 1 else null,
            parking = if (StudiosFilter.amenityParking) 1 else null,
            water = if (StudiosFilter.amenityWater) 1 else null,
            fourteens = if (StudiosFilter.amenity14) 1 else null,
            sixteens = if (StudiosFilter.amenity16) 1 else null,
            towel = if (StudiosFilter.amenityTowel) 1 else null,
            isOnline = if (StudiosFilter.isStudiosOnline) 1 else null,
            isNew = if (StudiosFilter.isStudiosNew) 1 else null,
            isFavorite = if (StudiosFilter.isStudiosFavorite) 1 else null,
            isPremium = if (StudiosFilter.isStudiosPremium) 1 else null,
            isUltra = if (StudiosFilter.isStudiosUltra) 1 else null,
            isDiscount = if (StudiosFilter.isStudiosDiscount) 1 else null,
            sortBy = StudiosFilter.sortType.value,
            distance = StudiosFilter.filterGeo?.getRadius(),
            lat = StudiosFilter.filterGeo?.latLng?.latitude,
            lng = StudiosFilter.filterGeo?.latLng?.longitude,
            dogFriendly = if (StudiosFilter.amenityDogFriendly) 1 else null,
            cafe = if (StudiosFilter.amenityCafe) 1 else null,
            genderAvailability = StudiosFilter.genderAvailability?.value
        )
    }

    private fun studiosEventsLoading(value: Boolean) {
        loadingState.tryEmit(PagingState.Loading(value))
    }

    fun getScheduleForId(
        id: Long,
        openClassItemScreenAction: (ClassModel) -> Unit
    ) {
        // The class opens only if its end time is still in the future under either date format;
        // with no end time nothing happens, and a parse error is only logged.
        tryCatchViewStateFlow {
            val item = privafenService.getClassItem(id)

            item.endTime?.let { endTime ->
                try {
                    val endDate = DateUtils.parseDate(endTime)

                    if (endDate.after(Date()) || DateUtils.parseDateTime(endTime).after(Date())) {
                        openClassItemScreenAction(item)
                    }
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }
        }.launchIn(viewModelScope)
    }

    // The favorite state is updated before the request and reverted if it fails
    private fun removeFromFavorites(
        studioId: Int,
        studioTitle: String
    ) = tryCatchViewStateFlow(
        {
            // Marks the studio as not favorite before the request.
            rollbackFavorite(studioId, false)
        },
        {
            // On failure the favorite mark is restored and an error message is returned.
            rollbackFavorite(studioId, true)
            BaseViewModel.ErrorMessage(PaymentConfig.ERROR_MESSAGE)
        }
    ) {
        privafenService.removeFromFavorites(studioId, studioTitle)
    }

    /**
     * Public so that the collection loaders and getClassesTypes can all refresh the parent
     * grouping kept in the shared filter.
     */
    fun setCityParentClassTypes(classTypes: List<ClassType>) {
        StudiosFilter.cityParentClassTypesList =
            ClassesTypesMapper.groupClassTypeByParent(classTypes).data
    }

    /**
     * The returned flow is cold, so nothing is requested until the caller collects it.
     */
    fun toggleFavorite(value: HomeViewModel.StudioFavoriteClick): Flow<*> {
        return if (value.toFavorite) {
            addToFavorites(value.id, value.studioTitle)
        } else {
            removeFromFavorites(value.id, value.studioTitle)
        }
    }

    private fun addToFavorites(
        studioId: Int,
        studioTitle: String
    ) = tryCatchViewStateFlow(
        {
            rollbackFavorite(studioId, true)
        },
        {
            rollbackFavorite(studioId, false)
            BaseViewModel.ErrorMessage(PaymentConfig.ERROR_MESSAGE)
        }
    ) {
        privafenService.addToFavorites(studioId, studioTitle)
        // The action is reported only once the add request has returned without throwing.
        Analytic.reportOldAction(
            OldAnalyticsAction.ADD_FAVORITE,
            studioId.toString()
        )
    }

    /**
     * Used both for the early state change and for the revert; it broadcasts the given favorite
     * state for the studio through FilterEvents.
     */
    private fun rollbackFavorite(studioId: Int, value: Boolean) {
        FilterEvents.selectStudio(studioId, value)
    }

    override fun onInitialize() {
        super.onInitialize()
        getCurrentStudios()
    }

    /**
     * Reloads using the current page value; only onFilterUpdated and resetPage set it back to 1.
     */
    override fun onRefresh() {
        super.onRefresh()
        getCurrentStudios()
    }

    fun resetPage() {
        page = 1
    }

    /**
     * Emitted through studiosEvents with one loaded page.
     */
    data class StudiosData(val data: List<Studio>, val isNextPage: Boolean)

    /**
     * The loaded selection together with the city's full class-type list.
     */
    data class ClassTypesShortFilterData(
        val selectedList: List<ClassType>,
        val allList: List<ClassType>
    )
}
