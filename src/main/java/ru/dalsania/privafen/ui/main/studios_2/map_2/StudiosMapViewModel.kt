/*
 * Fetches studio data for the map screen from privafenService and wraps each request in
 * tryCatchViewStateFlow. Two loaders overwrite studiosGroups with the data they return, so it
 * holds whichever of them last delivered non-null data. The schedule loader also caches that data
 * by date when FilterManager.hasCalendarOnMap() is true. Search text, dates and hours are read
 * from the shared StudiosFilter and ClassesFilter objects, and the city from userProfileStorage.
 * Their values when a request body runs decide what is fetched.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2

import app.home.FilterManager
import app.ui.common.DateUtils
import org.json.JSONObject
import payment.PaymentConfig
import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.util.getCityId
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.MetricsAnalyticActions
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.studios.Studio
import ru.privafen.mobile.network.api.models.studios.StudiosCoordinatesResponse
import ru.privafen.mobile.network.api.models.studios.StudiosGroup
import ru.privafen.mobile.network.api.models.studios.StudiosGroupsResponses

class StudiosMapViewModel : BaseViewModel() {
    /**
     * The cache lives in the companion, so every instance of this view model shares it. A later
     * entry for the same date replaces the earlier one, and getGroupsForDate returns null for a
     * date that was never cached or was cleared.
     */
    companion object {
        // Группы студий, закэшированные по дате
        private val groupsCache = mutableMapOf<String, List<StudiosGroup>>()

        fun getGroupsForDate(date: String) = groupsCache[date]

        fun cacheGroups(date: String, groups: List<StudiosGroup>) {
            groupsCache[date] = groups
        }

        fun clearCache() {
            groupsCache.clear()
        }
    }

    /**
     * This list is replaced, never merged. A response with null data leaves the previous value in
     * place.
     */
    var studiosGroups = listOf<StudiosGroup>()

    /**
     * The wrapped call's result is cast to StudiosGroupsResponses, so the lambda passed to the
     * metrics call must yield that type.
     */
    val filteredStudiosGroups = tryCatchViewStateFlow(defaultErrorMessage = PaymentConfig.ERROR_MESSAGE) {
        (Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.STUDIOS_MAP_ITEMS) {
            privafenService.getMapStudiosGroups(userProfileStorage.getUserInfo().getCityId(), StudiosFilter.searchQuery)
        } as StudiosGroupsResponses).also { result ->
            result.data?.let { data ->
                studiosGroups = data
            }
        }
    }

    /**
     * Studios of the map groups for the current StudiosFilter, as one coordinates list.
     */
    fun listenFilter() = tryCatchViewStateFlow(defaultErrorMessage = PaymentConfig.ERROR_MESSAGE) {
        val groups = privafenService.getMapStudiosGroups(userProfileStorage.getUserInfo().getCityId(), StudiosFilter.searchQuery)
        // Flattens all groups into one list and treats a null studios list as empty. For example,
        // groups holding 2, null and 3 studios give 5 entries. Null data stays null, and meta is
        // passed through unchanged.
        StudiosCoordinatesResponse(data = groups.data?.flatMap { it.studios.orEmpty() }, meta = groups.meta)
    }

    fun addToFavorites(item: Studio) = tryCatchViewStateFlow {
        privafenService.addToFavorites(item.id, item.title).also {
            Analytic.reportOldAction(
                event = OldAnalyticsAction.ADD_FAVORITE,
                value = item.id.toString()
            )
            // This runs inside also, after addToFavorites has returned, so the analytics are sent
            // only when that call does not throw. A title "Yoga" with id 42 is sent as "Yoga(42)".
            AnalyticWrapper.sendEvent(
                JSONObject().apply {
                    put("studio_title", "${item.title}(${item.id})")
                    put("studio_id", item.id)
                }
            )
        }
    }

    /**
     * Only page 1 is requested, with count as its size, so count must cover every id in studioIds
     * for all of them to be returned.
     */
    fun getStudioToShow(studioIds: String, count: Int) = tryCatchViewStateFlow(defaultErrorMessage = PaymentConfig.ERROR_MESSAGE) {
        privafenService.getStudios(
            cityId = userProfileStorage.getUserInfo().getCityId(),
            page = 1,
            perPage = count,
            studioIds = studioIds
        )
    }

    fun getStudiosByScheduleFilterCoordinates(
        selectedCategoryIds: String?
    ) = tryCatchViewStateFlow(defaultErrorMessage = PaymentConfig.ERROR_MESSAGE) {
        // Both bounds are built from the same date and hour window. The boolean argument is the
        // only thing that selects the start bound versus the end bound.
        val startDate = DateUtils.setTimeOfDay(
            ClassesFilter.currentDate,
            true,
            ClassesFilter.currentBeginHour,
            ClassesFilter.currentEndHour
        )
        val endDate = DateUtils.setTimeOfDay(
            ClassesFilter.currentDate,
            false,
            ClassesFilter.currentBeginHour,
            ClassesFilter.currentEndHour
        )
        // Null search and null category ids are sent as empty strings. Only the first page of
        // results is fetched.
        privafenService.getStudiosByScheduleFilters(
            dateFrom = startDate,
            dateTo = endDate,
            cityId = userProfileStorage.getUserInfo().getCityId(),
            currentPage = 1,
            search = ClassesFilter.searchQuery ?: "",
            categoryIds = selectedCategoryIds ?: ""
        ).also { result ->
            if (FilterManager.hasCalendarOnMap()) {
                result.data?.let { data ->
                    studiosGroups = data
                    // The cache key is currentDateWithScrollDate, not the currentDate used for the
                    // request bounds.
                    cacheGroups(ClassesFilter.currentDateWithScrollDate, data)  // Кэшируем
                }
            }
        }
    }

    fun removeFromFavorites(item: Studio) = tryCatchViewStateFlow {
        privafenService.removeFromFavorites(item.id, item.title)
    }

    /**
     * Only emits the selection event and updates the local flag. The server is changed by
     * addToFavorites or removeFromFavorites.
     */
    fun updateFavorite(item: Studio, isChecked: Boolean) {
        FilterEvents.selectStudio(item.id, isChecked)
        item.isFavorite = isChecked
    }
}
