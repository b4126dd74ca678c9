/*
 * Reloads studios for the changed filter, but only while isClassesFragmentActive reports true.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2

import ru.dalsania.privafen.data.filter.FilterUpdateActionData

internal suspend inline fun StudiosMapFragment.refreshFilterIfNeeded(data: FilterUpdateActionData) {
    if (isClassesFragmentActive()) {
        getStudiosByChangedFilter()
    }
}
