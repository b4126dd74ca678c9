/*
 * Loads the data behind an event screen into the inherited classModel and a geoPoints flow that
 * stays null until loadGeoPointsAndEventSchedule succeeds. eventItem must be set before
 * loadEventClass runs, and both load methods write classModel, so whichever finishes later decides
 * its value.
 */
package ru.dalsania.privafen.ui.main.event_item

import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import ru.dalsania.privafen.ui.main.class_item.ClassItemBaseViewModel
import ru.dalsania.privafen.util.getCityId
import ru.privafen.mobile.network.api.models.studios.GeoPoint
import ru.privafen.mobile.network.api.models.studios.Studio

class EventItemViewModel : ClassItemBaseViewModel() {
    val geoPoints = MutableStateFlow<List<GeoPoint>?>(null)
    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var eventItem: Studio

    // The class is loaded directly only when the event has a single schedule entry
    fun loadEventClass(id: Int) = tryCatchViewStateFlow {
        if (eventItem.eventScheduleCount == 1) {
            // An empty result leaves classModel unchanged.
            privafenService
                .getEventClasses(id, userProfileStorage.getUserInfo().getCityId(), 1, 1).data
                .firstOrNull()
                ?.let { classModel = it }
        }
    }

    fun loadGeoPointsAndEventSchedule(id: Int) = tryCatchViewStateFlow {
        // The comma-separated string names the related data the studio response should carry.
        val studio = privafenService.getStudio(id, "instructors,geo-points,event-schedule-item,event-schedule-item.booking")
        classModel = studio.eventClassModel
        geoPoints.value = studio.geoPoints
    }

    /**
     * Returns true when fetching the user succeeds; any Exception is logged and becomes false.
     */
    suspend fun loadUserData(): Boolean {
        return try {
            privafenService.getUser()
            true
        } catch (exception: Exception) {
            Logger.d(exception)
            false
        }
    }
}
