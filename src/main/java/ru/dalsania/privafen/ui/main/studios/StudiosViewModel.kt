package ru.dalsania.privafen.ui.main.studios

import androidx.lifecycle.viewModelScope
import config.AppSettings
import app.ui.common.DateUtils2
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
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.classes_types.ClassTypesCollectionsMode
import ru.privafen.mobile.network.api.models.classes_types.ClassesTypesMapper
import ru.privafen.mobile.network.api.models.filter.TopFilterList
import ru.privafen.mobile.network.api.models.studio.Studio
import ru.privafen.mobile.network.api.models.studios.StudiosResponse
import app.profile.AppSharedPrefsStore

class StudiosViewModel : BaseViewModel() {

    private var currentStudiosJob: Job? = null

    private var page = 1
    private var pageCount = 1

    private val studiosList = arrayListOf<Studio>()
    private val analyticItems: ArrayList<AnalyticWrapper.Item> = arrayListOf()

    /**
     * Replays the latest state to new collectors; with DROP_OLDEST tryEmit never fails, so
     * emitting from any place is non-blocking.
     */
    private val loadingState =
        MutableSharedFlow<PagingState>(1, 0, BufferOverflow.DROP_OLDEST)
    fun getLoadingState(): MutableSharedFlow<PagingState> = loadingState

    companion object {

        /**
         * Lives in the companion, so all instances share it and it survives the view model.
         */
        val topFiltersState = MutableStateFlow<TopFilterList?>(null)

    }


    private val studiosEvents =
        MutableSharedFlow<StudiosData>(1, 0, BufferOverflow.DROP_OLDEST)
    fun getStudiosEvents(): MutableSharedFlow<StudiosData> = studiosEvents

    fun getFilterSize(): Int = StudiosFilter.getFilterSize()

    fun isLastPage(): Boolean = page == pageCount

    fun onFilterUpdated(filter: FilterUpdateActionData) {
        // StudiosFilter is cleared only when the update is not activated.
        val needClear = filter.isActivated()

        // List and page are reset even when getNeedUpdates is false and nothing is reloaded.
        studiosList.clear()
        resetPage()

        if (!needClear) {
            StudiosFilter.clear()
        }

        if (filter.getNeedUpdates()) {
            getCurrentStudios()
        }
    }

    fun loadNextPage() {
        if (page >= pageCount) return
        getCurrentStudios(nextPage = true)
    }

    fun addFilterAnalytics() {
        // Nothing is queued while no filter is active.
        if (getFilterSize() == 0) {
            return
        }

        // Queued here and sent on the next successful studios load, together with its total count.
        analyticItems.add(
            AnalyticWrapper.createStudiosFilterEvent(
                StudiosFilter.getCategoryIdsString()?.length?.coerceAtMost(1) ?: 0,
                AppSharedPrefsStore.getScheduleCategoriesAndClassTypePreview()?.getCategories()
                    ?.filter { item ->
                        StudiosFilter.getCategoryIdsString()
                            ?.contains(item.getId().toString()) == true
                    }
                    ?.map { it.getTitle() },
                if (StudiosFilter.getClassTypes()
                    .getSelectedIds().isNotEmpty()
                ) 1 else 0,
                StudiosFilter.getClassTypes().getSelectedTitles()
                    .map { it.lowercase() },
                StudiosFilter.getFilterGeo()?.getRadiusInMeter()
                    ?.coerceAtMost(1),
                StudiosFilter.getFilterGeo()?.getRadiusInMeter(),
                StudiosFilter.getFilterGeo()?.getLatLng()?.getLongitude(),
                StudiosFilter.getFilterGeo()?.getLatLng()?.getLatitude(),
                StudiosFilter.getGeoPointsMetro().getIds().size.coerceAtMost(1),
                StudiosFilter.getGeoPointsMetro().getTitles(),
                StudiosFilter.getGeoPointsArea().getIds().size.coerceAtMost(1),
                StudiosFilter.getGeoPointsArea().getTitles(),
                StudiosFilter.getGeoPointsRegion().getIds().size.coerceAtMost(1),
                StudiosFilter.getGeoPointsRegion().getTitles(),
                StudiosFilter.getGeoPointsBusStop().getIds().size.coerceAtMost(1),
                StudiosFilter.getGeoPointsBusStop().getTitles(),
                StudiosFilter.getAmenitiesList().size.coerceAtMost(1),
                StudiosFilter.getAmenitiesList().map { it.getTitle() },
                if (StudiosFilter.getFilterGeo() != null) 1 else 0,
                listOf(StudiosFilter.getFilterGeo()?.getType()),
                if (StudiosFilter.isStudiosNew()) 1 else 0,
                if (StudiosFilter.isStudiosOnline()) 1 else 0,
                if (StudiosFilter.isStudiosFavorite()) 1 else 0,
                if (StudiosFilter.isStudiosDiscount()) 1 else 0,
                if (StudiosFilter.isStudiosPremium()) 1 else 0,
                getFilterSize(),
            )
        )
    }

    fun getClassTypesCollectionsFast(): Flow<ClassTypesShortFilterData?> =
        requestFlow {
            // Both requests run concurrently; if one throws, the other is cancelled and
            // withContext rethrows.
            val (allList, selectedList) = withContext(Dispatchers.Default) {
                val allDataJob = async {
                    privafenService.getClassesTypes(
                        getUserDataHelper2().getUserInfo().getCityId()
                    )
                }
                val selectedDataJob = async {
                    privafenService.getClassTypesCollections(ClassTypesCollectionsMode.Fast)
                }
                val allData = allDataJob.await().getData()

                val selectedData = selectedDataJob.await().getData()
                // Only the Fast mode copies included class types into children; New keeps the
                // server data as is.
                selectedData.forEach { item -> item.setChildren(item.getIncludedClassTypes()) }

                Pair(first = allData, second = selectedData.toList())
            }
            // Null when either list is empty, before any change to StudiosFilter.
            if (allList.isEmpty() || selectedList.isEmpty()) return@requestFlow null

            // Updates the shared StudiosFilter parent list as a side effect.
            setCityParentClassTypes(allList)
            ClassTypesShortFilterData(selectedList, allList)
        }

    fun getClassTypesCollectionsNew(): Flow<ClassTypesShortFilterData?> =
        requestFlow {
            val (allList, selectedList) = withContext(Dispatchers.Default) {
                val allDataJob = async {
                    privafenService.getClassesTypes(
                        getUserDataHelper2().getUserInfo().getCityId()
                    )
                }
                val selectedDataJob = async {
                    privafenService.getClassTypesCollections(ClassTypesCollectionsMode.New)
                }
                val allData = allDataJob.await().getData()

                val selectedData = selectedDataJob.await().getData()

                Pair(first = allData, second = selectedData)
            }
            if (allList.isEmpty() || selectedList.isEmpty()) return@requestFlow null

            setCityParentClassTypes(allList)
            ClassTypesShortFilterData(selectedList, allList)
        }

    fun getClassesTypes(
        ids: List<Int>,
        slugsNames: List<String>,
        setClassTypesFilterAction: (List<ClassType>, List<ClassType>) -> Unit
    ) {
        viewModelScope.launch {
            try {
                val unwrapped =
                    privafenService.getClassesTypes(
                        getUserDataHelper2().getUserInfo().getCityId()
                    )

                val rawClassTypesList = unwrapped.getData()
                val classTypesList = arrayListOf<ClassType>()
                // For each id: a matching top-level type adds its children, or itself when it has
                // none; otherwise any matching child is added.
                if (ids.isNotEmpty()) {
                    for (id in ids) {
                        rawClassTypesList.forEach { classType ->
                            if (id == classType.getId()) {
                                classType.getChildren()
                                    ?.forEach { item -> classTypesList.add(item) }
                                // A non-null empty children list adds nothing.
                                if (classType.getChildren() == null) {
                                    classTypesList.add(classType)
                                }
                            } else {
                                classType.getChildren()?.forEach { item ->
                                    if (id == item.getId()) {
                                        classTypesList.add(item)
                                    }
                                }
                            }
                        }
                    }
                }
                if (slugsNames.isNotEmpty()) {
                    for (slug in slugsNames) {
                        rawClassTypesList.forEach { classType ->
                            if (slug == classType.getSlug()) classTypesList.add(classType)
                        }
                    }
                }

                setCityParentClassTypes(unwrapped.getData())
                // distinct drops types picked by both id and slug, keeping first-occurrence order.
                setClassTypesFilterAction(
                    classTypesList.distinct(),
                    rawClassTypesList
                )
            } catch (e: Exception) {
                // On failure the callback is never called.
                Logger.d(e)
            }
        }
    }

    fun getCurrentStudios(nextPage: Boolean = false) {
        studiosEventsLoading(nextPage)
        // Local copy shadows the field: the page to request is computed here, but the field only
        // advances after a successful response, so a failed next-page load retries the same page.
        val page = page + if (nextPage) 1 else 0

        // Only one studios request runs at a time, so a slower earlier response can never clear or
        // append to the list after a newer one.
        currentStudiosJob?.cancel()
        currentStudiosJob = viewModelScope.launch {
            try {
                val response =
                    Analytic.trackAction(MetricsAnalyticActions.STUDIOS_LIST) {
                        fetchStudios(page = page)
                    }

                // Page moves forward only on success; for a first-page load it stays at 1, as set
                // by resetPage.
                if (nextPage) {
                    (this@StudiosViewModel.page++)
                } else {
                    // Top filters change only on first-page loads and become null when the
                    // response has none.
                    topFiltersState.value =
                        response.getAdditionalData()?.getTopFilters()?.let { list ->
                            TopFilterList(list)
                        }
                    // The list is cleared here, after the new first page arrived, so the previous
                    // results stay visible while loading and after a failure.
                    studiosList.clear()
                }

                studiosList.addAll(response.getStudiosList())

                // Every response overwrites pageCount, so the limit checked by loadNextPage
                // follows the latest filter.
                pageCount = response.getMeta().getPageCount()

                loadingState.tryEmit(PagingState.CancelLoading())

                // Only the studios of this page are emitted; isNextPage tells the consumer whether
                // to append or replace.
                studiosEvents.tryEmit(
                    StudiosData(
                        response.getStudiosList(),
                        nextPage
                    )
                )
                // Sent on every successful load with a non-blank query, next pages included.
                if (!StudiosFilter.getSearchQuery()
                        .isNullOrBlank()
                ) Analytic.sendEvent(
                    OldAnalyticsAction.STUDIO_SEARCH,
                    StudiosFilter.getSearchQuery(),
                )
                // Pending filter analytics are sent once, together with the total result count
                analyticItems.filter { !it.isSent }.forEach { event ->
                    AnalyticWrapper.sendStudiosFilterEvent(
                        event,
                        response.getMeta().getTotalCount()
                    )
                    event.isSent = true
                }
                analyticItems.removeAll { it.isSent }
            } catch (error: Exception) {
                // Cancellation from the replaced job above is expected and must not be shown as a
                // loading error.
                if (error is CancellationException) return@launch
                // Carries nextPage so the UI can tell a failed next page from a failed reload.
                loadingState.tryEmit(
                    PagingState.CancelLoading(AppSettings.getLoadingErrorMessage(), nextPage)
                )

                Logger.d(error)
            }
        }
    }

    /**
     * Boolean filters are sent as 1 when set and null otherwise; a blank search query is sent as
     * null.
     */
    private suspend fun fetchStudios(page: Int): StudiosResponse {
        return privafenService.getStudios(
            cityId = getUserDataHelper2().getUserInfo().getCityId(),
            page = page,
            perPage = AppSettings.getPageSize(),
            query = StudiosFilter.getSearchQuery()
                ?.let { if (it.isNotBlank()) StudiosFilter.getSearchQuery() else null },
            getClassTypes = StudiosFilter.getClassTypes().getIdsString(),
            getCategories = StudiosFilter.getCategoryIdsString(),
            cityGeoPartId = StudiosFilter.getGeoPointsIdsString(),
            amenityShower = if (StudiosFilter.getAmenityShower()) 1 else null,
            amenityShoes = if (StudiosFilter.getAmenityShoes()) 1 else null,
            amenityParking = if (StudiosFilter.getAmenityParking()) 1 else null,
            amenityWater = if (StudiosFilter.getAmenityWater()) 1 else null,
            amenity14 = if (StudiosFilter.getAmenity14()) 1 else null,
            amenity16 = if (StudiosFilter.getAmenity16()) 1 else null,
            amenityTowel = if (StudiosFilter.getAmenityTowel()) 1 else null,
            isFakeOnline = if (StudiosFilter.isStudiosOnline()) 1 else null,
            isNew = if (StudiosFilter.isStudiosNew()) 1 else null,
            isFav = if (StudiosFilter.isStudiosFavorite()) 1 else null,
            isPremium = if (StudiosFilter.isStudiosPremium()) 1 else null,
            isUltra = if (StudiosFilter.isStudiosUltra()) 1 else null,
            isDiscount = if (StudiosFilter.isStudiosDiscount()) 1 else null,
            sort = StudiosFilter.getSortType().value,
            radius = StudiosFilter.getFilterGeo()?.getRadius(),
            lat = StudiosFilter.getFilterGeo()?.getLatLng()?.getLatitude(),
            lng = StudiosFilter.getFilterGeo()?.getLatLng()?.getLongitude(),
            kid12AndYoungerAmenity = if (StudiosFilter.getAmenityDogFriendly()) 1 else null,
            cafeAvailable = if (StudiosFilter.getAmenityCafe()) 1 else null,
            genderAvailability = StudiosFilter.getGenderAvailability()?.value
        )
    }

    /**
     * The flag is nextPage, so the UI can show a page-end loader instead of a full reload.
     */
    private fun studiosEventsLoading(value: Boolean) {
        loadingState.tryEmit(PagingState.Loading(value))
    }

    fun getScheduleForId(
        id: Long,
        openClassItemScreenAction: (ClassModel) -> Unit
    ) {
        requestFlow {
            val item = privafenService.getClassItem(id)

            // The class screen opens only when the end time is present, parses, and is after now.
            item.getEndTime()?.let { endTime ->
                try {
                    // If this parse throws, parseDateTime is not tried and the error is only
                    // logged.
                    val endDate = DateUtils2.parseDate(endTime)

                    if (endDate.after(Date()) || DateUtils2.parseDateTime(endTime).after(Date())) {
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
    ) = requestFlow(
        {
            // Sets the studio as not favorite; the error lambda sets it back and returns the error
            // message.
            rollbackFavorite(studioId, false)
        },
        {
            rollbackFavorite(studioId, true)
            BaseViewModel.ErrorData(AppSettings.getErrorMessage())
        }
    ) {
        privafenService.removeFromFavorites(studioId, studioTitle)
    }

    fun setCityParentClassTypes(classTypes: List<ClassType>) {
        StudiosFilter.setCityParentClassTypesList(
            ClassesTypesMapper.groupClassTypeByParent(classTypes).getData()
        )
    }

    fun toggleFavorite(value: HomeViewModel.StudioFavoriteClick): Flow<*> {
        return if (value.isToFavorite()) {
            addToFavorites(value.getStudioId(), value.getStudioTitle())
        } else {
            removeFromFavorites(value.getStudioId(), value.getStudioTitle())
        }
    }

    private fun addToFavorites(
        studioId: Int,
        studioTitle: String
    ) = requestFlow(
        {
            // Sets the studio as favorite; the error lambda sets it back to false and returns the
            // error message.
            rollbackFavorite(studioId, true)
        },
        {
            rollbackFavorite(studioId, false)
            BaseViewModel.ErrorData(AppSettings.getErrorMessage())
        }
    ) {
        privafenService.addToFavorites(studioId, studioTitle)
        // Sent only when addToFavorites returned without throwing.
        Analytic.sendEvent(
            OldAnalyticsAction.ADD_FAVORITE,
            studioId.toString()
        )
    }

    private fun rollbackFavorite(studioId: Int, value: Boolean) {
        FilterEvents.triggerRefresh(studioId, value)
    }

    /**
     * Initialization and refresh both load the first page with the current filter.
     */
    override fun onInitialize() {
        super.onInitialize()
        getCurrentStudios()
    }

    override fun onRefresh() {
        super.onRefresh()
        getCurrentStudios()
    }

    /**
     * Only page is reset; pageCount keeps its value until the next response.
     */
    fun resetPage() {
        page = 1
    }

    data class StudiosData(val data: List<Studio>, val isNextPage: Boolean)

    data class ClassTypesShortFilterData(
        val selectedList: List<ClassType>,
        val allList: List<ClassType>
    )
}
