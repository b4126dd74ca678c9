package ru.dalsania.privafen.ui.main.studios_2.map_2

import app.home.FilterManager
import app.ui.common.DateUtils2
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
import ru.privafen.mobile.network.api.models.studios.StudiosGroup

class StudiosMapViewModel : BaseViewModel() {
    companion object {
        // Группы студий, закэшированные по дате
        private val groupsCache = mutableMapOf<String, List<StudiosGroup>>()

        /**
         * The cache lives in the companion object, so every instance shares it and it outlasts any
         * single view model until clearCache runs.
         */
        fun getGroupsForDate(date: String) = groupsCache[date]

        fun cacheGroups(date: String, groups: List<StudiosGroup>) {
            groupsCache[date] = groups
        }

        fun clearCache() {
            groupsCache.clear()
        }
    }

    var studiosGroups = listOf<StudiosGroup>()

    /**
     * The request starts as soon as the view model is constructed. studiosGroups is replaced only
     * when the result carries data; otherwise the previous list stays.
     */
    val filteredStudiosGroups = launchRequest(errorMessage = PaymentConfig.errorMessage) {
        Analytic.instance.sendSentryMetricsEvent(MetricsAnalyticActions.STUDIOS_MAP_ITEMS) {
            privafenService.getMapStudiosGroups(userProfileStorage.userInfo.getCityId(), StudiosFilter.searchQuery)
        }.also { result ->
            result.data?.let { data ->
                studiosGroups = data
            }
        }
    }

    fun addToFavorites(item: Studio) = launchRequest {
        privafenService.addToFavorites(item.id, item.title).also {
            Analytic.instance.trackOldAction(
                action = OldAnalyticsAction.ADD_FAVORITE,
                label = item.id.toString()
            )
            AnalyticWrapper.instance.sendEvent(
                JSONObject().apply {
                    put("studio_title", "${item.title}(${item.id})")
                    put("studio_id", item.id)
                }
            )
        }
    }

    /**
     * Only one page is requested, sized by count, so every requested studio arrives in one
     * response only if count covers them all.
     */
    fun getStudioToShow(studioIds: String, count: Int) = launchRequest(errorMessage = PaymentConfig.errorMessage) {
        privafenService.getStudios(
            cityId = userProfileStorage.userInfo.getCityId(),
            page = 1,
            perPage = count,
            specificIds = studioIds
        )
    }

    fun getStudiosByScheduleFilterCoordinates(
        selectedCategoryIds: String?
    ) = launchRequest(errorMessage = PaymentConfig.errorMessage) {
        // The boolean picks which bound is built: true for startDate, false for endDate. Both use
        // the same date and hour range.
        val startDate = DateUtils2.instance.setTimeOfDay(
            ClassesFilter.currentDate,
            true,
            ClassesFilter.currentBeginHour,
            ClassesFilter.currentEndHour
        )
        val endDate = DateUtils2.instance.setTimeOfDay(
            ClassesFilter.currentDate,
            false,
            ClassesFilter.currentBeginHour,
            ClassesFilter.currentEndHour
        )
        privafenService.getStudiosByScheduleFilters(
            startDate = startDate,
            endDate = endDate,
            cityId = userProfileStorage.userInfo.getCityId(),
            page = 1,
            query = ClassesFilter.searchQuery,
            selectedCategoryIds = selectedCategoryIds
        ).also { result ->
            if (FilterManager.hasCalendarOnMap()) {
                result.data?.let { data ->
                    studiosGroups = data
                    // Groups are stored under currentDateWithScrollDate, not currentDate, so
                    // getGroupsForDate lookups must use that same key.
                    cacheGroups(ClassesFilter.currentDateWithScrollDate, data)  // Кэшируем
                }
            }
        }
    }

    fun removeFromFavorites(item: Studio) = launchRequest {
        privafenService.removeFromFavorites(item.id, item.title)
    }

    /**
     * This changes only local state and the event stream; the server is not called.
     */
    fun updateFavorite(item: Studio, isChecked: Boolean) {
        FilterEvents.instance.selectStudio(item.id, isChecked)
        item.isFavorite = isChecked
    }
}
