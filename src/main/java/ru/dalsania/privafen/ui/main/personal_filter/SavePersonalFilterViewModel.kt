/*
 * Saves the filter currently set on one of three screens as a named personal filter on the server,
 * then reloads that filter type through PersonalFilterManager. The mode picks both the manager's
 * filter type and which screen's filter state is turned into the request, and each request also
 * carries the user's city id.
 */
package ru.dalsania.privafen.ui.main.personal_filter

import ru.dalsania.privafen.data.filter.ClassesFilter
import ru.dalsania.privafen.data.filter.StudiosFilter
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.manager.PersonalFilterManager
import ru.dalsania.privafen.ui.main.courses.filter.AppliedCoursesFilter
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterMode
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeCourses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel

class SavePersonalFilterViewModel : BaseViewModel() {

    init {
        // Injection runs once when the model is built, before save can use the injected storage
        // and service; if component is null, injection is skipped.
        PrivafenApp.component?.injectPersonalFilterModel(this)
    }

    fun save(mode: FilterMode, name: String) = tryCatchViewStateFlow {
        // Each mode maps to exactly one manager filter type, and the second when below must map
        // the same mode to that screen's state, so the two blocks have to stay in step when a mode
        // is added.
        val filterType = when (mode) {
            FilterModeClasses -> PersonalFilterManager.ScheduleFilter
            FilterModeStudios -> PersonalFilterManager.StudiosTypeFilter
            FilterModeCourses -> PersonalFilterManager.CoursesFilter
        }

        val type = PersonalFilterManager.typeName(filterType)

        // Classes and studios states build the request with asParamReq, while courses builds it
        // with toSaveRequest; all three get the same type string, name and city id.
        val request = when (mode) {
            is FilterModeClasses -> ClassesFilter.filterState.asParamReq(type, name, userProfileStorage.getUserInfo().getCityId())
            is FilterModeStudios -> StudiosFilter.getFilterState().asParamReq(type, name, userProfileStorage.getUserInfo().getCityId())
            is FilterModeCourses -> AppliedCoursesFilter.buildFilterState().toSaveRequest(type, name, userProfileStorage.getUserInfo().getCityId())
        }

        privafenService.savePersonalFilters(request)
        // The fetch starts only after savePersonalFilters has returned, so a failed save skips the
        // reload.
        PersonalFilterManager.fetchFilter(privafenService, filterType)
    }


}
