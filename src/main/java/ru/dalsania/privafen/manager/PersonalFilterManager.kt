/*
 * Keeps personal filter data for three screens (schedule, studios and courses), each backed by its
 * own ManagerType keyed by a method string. update fetches from the service on an IO coroutine,
 * saves the response to AppSharedPrefsStore and then publishes it to filterState. fetchFilter
 * starts that refresh and returns at once with the stored value. Callers that need the fresh
 * response observe getFilterState.
 */
package ru.dalsania.privafen.manager

import app.profile.AppSharedPrefsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import ru.privafen.mobile.network.api.models.personal_filter.PersonalFilterResponse
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService

object PersonalFilterManager {
    sealed class TypeFilter

    object ScheduleFilter : TypeFilter()

    object StudiosTypeFilter : TypeFilter()

    object CoursesFilter : TypeFilter()

    /**
     * These strings match the managers' method keys, so fetchFilter reads from prefs under the
     * same key that update writes to.
     */
    fun typeName(typeFilter: TypeFilter): String = when (typeFilter) {
        is ScheduleFilter -> "schedule"
        is StudiosTypeFilter -> "studios"
        is CoursesFilter -> "courses"
    }

    val scheduleManager = ManagerType("schedule")
    val studiosManager = ManagerType("studios")
    val coursesManager = ManagerType("courses")
    class ManagerType(private val method: String) {
        private var updateJob: Job? = null
        val filterState = MutableStateFlow<PersonalFilterResponse?>(null)
        fun update(privafenService: IPrivafenService) {
            // Cancels the previous fetch for this type, so a later call replaces one that is still
            // running.
            updateJob?.cancel()
            // A new scope is created on every call and is not tied to any lifecycle; updateJob is
            // the only handle that can cancel it.
            updateJob = CoroutineScope(Dispatchers.IO).launch {
                try {
                    val response = privafenService.getPersonalFilters(method)
                    // The response is saved before it is published, so a collector reacting to
                    // filterState finds prefs already updated.
                    AppSharedPrefsStore.savePersonalFilters(method, response)
                    filterState.value = response
                } catch (e: Exception) {
                    Logger.d(e)
                }
            }
        }
    }

    fun getFilterState(typeFilter: TypeFilter): MutableStateFlow<PersonalFilterResponse?> {
        return when (typeFilter) {
            ScheduleFilter -> scheduleManager.filterState
            StudiosTypeFilter -> studiosManager.filterState
            CoursesFilter -> coursesManager.filterState
        }
    }

    fun fetchFilter(privafenService: IPrivafenService, typeFilter: TypeFilter): PersonalFilterResponse? {
        when (typeFilter) {
            ScheduleFilter -> scheduleManager.update(privafenService)
            StudiosTypeFilter -> studiosManager.update(privafenService)
            CoursesFilter -> coursesManager.update(privafenService)
        }
        // This read runs right after the launch, so it returns what an earlier completed update
        // saved, not this call's result.
        return AppSharedPrefsStore.getPersonalFilters(typeName(typeFilter))
    }
}
