/*
 * Loads the personal filter that matches a filter mode and deletes saved personal filters of one
 * type, both through PersonalFilterManager and privafenService, and re-fetches that type after a
 * deletion.
 */
package ru.dalsania.privafen.ui.main.personal_filter

import ru.dalsania.privafen.data.filter.FilterState
import ru.dalsania.privafen.manager.PersonalFilterManager
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterMode
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeClasses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeCourses
import ru.dalsania.privafen.ui.main.studios.filter.type.FilterModeStudios
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.personal_filter.PersonalFilterResponse

class PersonalFilterViewModel : BaseViewModel() {

    fun loadPersonalFilter(mode: FilterMode): PersonalFilterResponse? {
        // The when is an expression with no else branch, so it compiles only while these three
        // branches cover every FilterMode, and a new mode needs a branch here.
        val filterType = when (mode) {
            FilterModeStudios -> PersonalFilterManager.StudiosTypeFilter
            FilterModeClasses -> PersonalFilterManager.ScheduleFilter
            FilterModeCourses -> PersonalFilterManager.CoursesFilter
        }
        return PersonalFilterManager.fetchFilter(privafenService, filterType)
    }

    fun removePersonalFilters(list: List<FilterState>, type: PersonalFilterManager.TypeFilter) = tryCatchViewStateFlow {
        val typeName = PersonalFilterManager.typeName(type)
        val filterIds = list.map { it.filterId }
        // An empty selection is sent as an empty string
        val ids = filterIds.takeIf { it.isNotEmpty() }?.joinToString() ?: ""
        // The ids are sent as one string built with joinToString's default separator, so ids 3 and
        // 7 become "3, 7".
        privafenService.removePersonalFilters(ids, typeName)
        PersonalFilterManager.fetchFilter(privafenService, type)
    }
}
