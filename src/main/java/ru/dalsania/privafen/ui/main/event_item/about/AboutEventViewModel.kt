/*
 * Adds or removes a studio from favorites on the server, then mirrors the change locally through
 * FilterEvents. Each call runs inside tryCatchViewStateFlow and yields the server response as its
 * last value; only adding also reports analytics.
 */
package ru.dalsania.privafen.ui.main.event_item.about

import org.json.JSONObject
import ru.dalsania.privafen.di.FilterEvents
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.studios.Studio

class AboutEventViewModel : BaseViewModel() {
    private fun saveFavorite(studio: Studio, isFavorite: Boolean) {
        FilterEvents.selectStudio(studio.id, isFavorite)
    }

    fun addToFavorites(item: Studio) = tryCatchViewStateFlow {
        // The steps after this call run only if it returns, so a thrown failure skips the local
        // update and the analytics.
        val successResponse = privafenService.addToFavorites(item.id, item.title)
        saveFavorite(item, true)
        Analytic.reportOldAction(OldAnalyticsAction.ADD_FAVORITE, item.id.toString())
        val json = JSONObject()
        // For example, title Yoga and id 7 give "Yoga(7)".
        json.put("studio_title", item.title + "(" + item.id + ")")
        json.put("studio_id", item.id)
        AnalyticWrapper.track(json)
        successResponse
    }

    fun removeFromFavorites(item: Studio) = tryCatchViewStateFlow {
        val successResponse = privafenService.removeFromFavorites(item.id, item.title)
        saveFavorite(item, false)
        successResponse
    }
}
