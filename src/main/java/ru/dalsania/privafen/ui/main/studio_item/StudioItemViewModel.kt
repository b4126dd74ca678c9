/*
 * Loads a studio and adds or removes it from favorites through privafenService, with each call
 * wrapped in tryCatchViewStateFlow. getStudio also publishes the loaded studio to studioState for
 * observers.
 */
package ru.dalsania.privafen.ui.main.studio_item

import kotlinx.coroutines.flow.MutableStateFlow

import ru.privafen.analytics.api.MetricsAnalyticActions
import ru.privafen.analytics.api.OldAnalyticsAction
import ru.privafen.analytics.api.Analytic
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.studios.Studio

class StudioItemViewModel : BaseViewModel() {

    val studioState = MutableStateFlow<Studio?>(null)

    /**
     * Requests the studio with the listed related data included, inside a metrics event, and
     * stores the result in studioState before returning it.
     */
    fun getStudio(id: Int) = tryCatchViewStateFlow {
        Analytic.sendSentryMetricsEvent(MetricsAnalyticActions.STUDIO_SCREEN) {
            privafenService.getStudio(
                id,
                "instructors,geo-points,mayor"
            ).also {
                studioState.value = it
            }
        }
    }

    fun addToFavorites(studio: Studio) = tryCatchViewStateFlow {
        // The favorite analytics action is reported only after the add call returns, and the
        // call's result stays the flow's value.
        val empty = privafenService.addToFavorites(studio.id, studio.title)
        Analytic.reportOldAction(OldAnalyticsAction.ADD_FAVORITE, studio.id.toString())
        empty
    }

    fun removeFromFavorites(studio: Studio) = tryCatchViewStateFlow {
        privafenService.removeFromFavorites(studio.id, studio.title)
    }
}
