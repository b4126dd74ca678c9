/*
 * Reloads studios only when the classes fragment is inactive and the update sets needUpdates.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2

import ru.dalsania.privafen.data.filter.FilterUpdateActionData

internal suspend inline fun StudiosMapFragment.applyFilterUpdate(data: FilterUpdateActionData) {
    if (!isClassesFragmentActive() && data.needUpdates) {
        getStudiosByChangedFilter()
    }
}
