/*
 * Pages through course listings from the network service, gathers them into one list and publishes
 * Loading, Success or Error states to the screen through replaying shared flows. A load starts
 * from reload or loadMoreIfNeeded, which pick loadCourses or loadMyCourses by showMyCourses; both
 * read and update the shared page, pageCount and courses fields. loadCourses builds its query from
 * the AppliedCoursesFilter singleton and writes the credit limits and top filters of the response
 * back into it. Separately, the class-type filter options and the personal filter are loaded, and
 * a favorite toggle is sent to the server and then broadcast through FilterEvents.
 */
package ru.dalsania.privafen.ui.main.courses.preview

import androidx.lifecycle.viewModelScope
import app.courses.CourseEmptyResult
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.manager.PersonalFilterManager
import ru.dalsania.privafen.ui.main.courses.filter.CoursesFilterState
import ru.dalsania.privafen.ui.main.courses.filter.AppliedCoursesFilter
import ru.dalsania.privafen.ui.main.studios.filter.type.StudiosFilterTypeSelect
import ru.dalsania.privafen.util.getCityId
import ru.dalsania.privafen.util.listToString
import ru.dalsania.privafen.util.toCoursesFilterState
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.handleError
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.course.CourseModel
import ru.privafen.mobile.network.api.models.filter.TopFilterList
import ru.privafen.mobile.network.api.models.personal_filter.PersonalFilterResponse

class CoursesViewModel : BaseViewModel() {
    /**
     * Stays null until setPersonalFilters runs, so collectors can tell "not loaded yet" apart from
     * an empty filter list.
     */
    val personalFiltersFlow = MutableStateFlow<List<Any>?>(null)

    private var defaultFilters: List<Any> = emptyList()

    fun setPersonalFilters(data: PersonalFilterResponse?) {
        // A null response and an empty list both turn into null here, so either one falls back to
        // defaultFilters, which is still empty unless loadClassesFilterVariants has already stored
        // the class types.
        personalFiltersFlow.tryEmit(
            (data?.data?.map { it.toCoursesFilterState() }?.ifEmpty { null } ?: defaultFilters)
        )
    }

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails, and a collector that subscribes later
     * gets the latest state at once.
     */
    val favoriteResults = MutableSharedFlow<ViewState>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val coursesState = MutableSharedFlow<ViewState>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    /**
     * Picks the endpoint used by loadMoreIfNeeded, and limits the emitted list to courses with a
     * non-empty isPayed.
     */
    var showMyCourses = false
    private var searchQuery: String? = null
    private var favoriteJob: Job? = null
    private var loadJob: Job? = null
    private var changedCourseJob: Job? = null
    /**
     * page is the last page loaded, with 0 meaning none, so each request asks for page + 1.
     * pageCount starts at 1 so that the first check 0 < 1 allows a load.
     */
    var page = 0
    var pageCount = 1
    private var courses = mutableListOf<CourseModel>()

    fun loadClassesFilterVariants() {
        viewModelScope.launch {
            try {
                val response = privafenService.getClassesTypes(
                    userProfileStorage.getUserInfo().getCityId(),
                    coursesOnly = 1
                )
                // Stored before the personal filter is fetched, so setPersonalFilters already has
                // this fallback ready.
                defaultFilters = response.data
                // A failed personal-filter fetch gives null instead of ending the load, so the
                // default filters are still published.
                val personal = try {
                    PersonalFilterManager.fetchFilter(
                        privafenService, PersonalFilterManager.CoursesFilter
                    )
                } catch (e: Exception) {
                    if (e is CancellationException) throw e
                    Logger.d(e)
                    null
                }
                setPersonalFilters(personal)
            } catch (e: Exception) {
                Logger.d(e)
            }
        }
    }

    fun loadCourses() {
        // Kept so that reload can cancel a page load that is still running.
        loadJob = viewModelScope.launch {
            coursesState.tryEmit(ViewState.Loading)
            try {
                val response = privafenService.getCourses(
                    page = page + 1,
                    classTypeIds = AppliedCoursesFilter.classTypesEvent.joinIds(),
                    favorite = if (AppliedCoursesFilter.isFiltered()) 1 else null,
                    creditsRange = AppliedCoursesFilter.selectedIds,
                    intensity = AppliedCoursesFilter.intensityItems
                        .filter { it.isSelected }
                        .map { it.level }
                        .listToString,
                    difficulty = AppliedCoursesFilter.difficultyItems
                        .filter { it.isSelected }
                        .map { it.level }
                        .listToString,
                    title = searchQuery
                )

                // Falls back to the requested page when meta is missing: with page 0, page 1 is
                // requested, and a null meta sets page to 1. pageCount keeps its old value in the
                // same case.
                page = response.meta?.currentPage ?: (page + 1)
                pageCount = response.meta?.pageCount ?: pageCount
                AppliedCoursesFilter.apply {
                    val maxCredits = response.additionalData?.maxCreditsCount ?: defaultLimit
                    setDefaultSelected(maxCredits)
                    // Clamps the selected credit value to the new maximum, or uses the maximum if
                    // nothing is selected; for example, a selection of 12 with a maximum of 10
                    // becomes 10.
                    setSelectedId(getSelectedId()?.coerceAtMost(maxCredits) ?: maxCredits)
                    response.additionalData?.topFilters?.let { topFilterFlow.value = TopFilterList(it) }
                }
                // Page 1 replaces the list and later pages append to it; distinct then removes
                // entries that are equal to each other.
                if (page == 1) courses.clear()
                courses.addAll(response.studiosList.orEmpty())
                courses = courses.distinct().toMutableList()
                checkChangedCourse()
                // An empty result is replaced by one CourseEmptyResult item, so the list always
                // shows at least one entry.
                val value = if (showMyCourses) {
                    courses.filter { it.isPayed?.isNotEmpty() ?: false }
                        .ifEmpty { listOf(CourseEmptyResult(showMyCourses)) }
                } else {
                    courses.ifEmpty { listOf(CourseEmptyResult(showMyCourses)) }
                }
                coursesState.tryEmit(ViewState.Success(value))
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                Logger.d(e)
                coursesState.tryEmit(ViewState.Error(e.handleError()))
            }
        }
    }

    /**
     * Pages the same way as loadCourses but calls getMyCourses, with no filter or search
     * parameters.
     */
    fun loadMyCourses() {
        viewModelScope.launch {
            coursesState.tryEmit(ViewState.Loading)
            try {
                val response = privafenService.getMyCourses(
                    page = page + 1
                )

                page = response.meta?.currentPage ?: (page + 1)
                pageCount = response.meta?.pageCount ?: pageCount
                if (page == 1) courses.clear()
                courses.addAll(response.studiosList.orEmpty())
                courses = courses.distinct().toMutableList()
                val value = if (showMyCourses) {
                    courses.filter { it.isPayed?.isNotEmpty() ?: false }
                        .ifEmpty { listOf(CourseEmptyResult(true)) }
                } else {
                    courses.ifEmpty { listOf(CourseEmptyResult(true)) }
                }
                coursesState.tryEmit(ViewState.Success(value))
            } catch (e: Exception) {
                Logger.d(e)
                coursesState.tryEmit(ViewState.Error(e.handleError()))
            }
        }
    }

    fun loadMoreIfNeeded() {
        // Example: with page 3 and pageCount 3, nothing is requested.
        if (page < pageCount) {
            if (showMyCourses) loadMyCourses() else loadCourses()
        }
    }

    fun reload() {
        loadJob?.cancel()
        // Resetting to 0 and 1 lets the guard in loadMoreIfNeeded pass, so page 1 is fetched and
        // the list is cleared.
        page = 0
        pageCount = 1
        loadMoreIfNeeded()
    }

    fun setSearchQuery(query: String?) {
        // Sent as the title parameter by loadCourses only.
        searchQuery = query
        reload()
    }

    fun changeFavorite(course: CourseModel) {
        // Taps are ignored while a favorite request is still running.
        if (favoriteJob != null && favoriteJob?.isActive == true) return

        favoriteJob = viewModelScope.launch {
            try {
                privafenService.changeCourseFavorite(course.id)
                // Flips isFavorite and moves the count by one: a favorite with 5 becomes a
                // non-favorite with 4.
                val changedCourse = course.copy(
                    favoritesCount = if (course.isFavorite) course.favoritesCount - 1
                    else course.favoritesCount + 1, isFavorite = !course.isFavorite
                )
                // Broadcasts the changed course; the collector in checkChangedCourse also receives
                // courses changed on other screens.
                FilterEvents.selectCourse(changedCourse)
                courses = courses.map {
                    if (it.diffId == course.diffId) changedCourse else it
                } as ArrayList<CourseModel>
                val value = if (showMyCourses) {
                    courses.filter { it.isPayed?.isNotEmpty() ?: false }
                        .ifEmpty { listOf(CourseEmptyResult()) }
                } else {
                    courses.ifEmpty { listOf(CourseEmptyResult()) }
                }
                // The result goes to favoriteResults, not coursesState, so favorite updates stay
                // apart from page-load states.
                favoriteResults.tryEmit(ViewState.Success(value))
            } catch (e: Exception) {
                Logger.d(e)
                favoriteResults.tryEmit(ViewState.Error(e.handleError()))
            }
        }
    }

    // Swaps in courses that were changed elsewhere, matched by id with a differing diffId
    private fun checkChangedCourse() {
        // Only one collector is started; because collect keeps running for the life of
        // viewModelScope, later calls return here.
        if (changedCourseJob?.isActive == true) return
        changedCourseJob = viewModelScope.launch {
            // Changes the list only; nothing is emitted until the next load or favorite toggle.
            FilterEvents.courseSelected.collect { course ->
                courses = courses.map {
                    if (it.id == course.id && it.diffId != course.diffId) course else it
                }.toMutableList()
            }
        }
    }

    fun toggleClassType(data: ClassType) {
        // Flips the item's own flag first, then passes the courses list and the class types in
        // defaultFilters to toggleItem before applying the filter.
        data.isSelected = !data.isSelected
        val select = StudiosFilterTypeSelect.Companion
        select.toggleItem(select.coursesList, defaultFilters.filterIsInstance<ClassType>(), data)
        AppliedCoursesFilter.applyFromDialog()
    }

    companion object {
        /**
         * Lives in the companion, so every instance shares it; loadCourses sets it when a response
         * carries topFilters.
         */
        val topFilterFlow = MutableStateFlow<TopFilterList?>(null)
    }
}
