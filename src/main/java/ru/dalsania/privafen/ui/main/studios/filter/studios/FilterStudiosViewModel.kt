/*
 * Loads the studios for the user's city inside a view-state flow, appends location suffixes to
 * ambiguous titles, and emits them sorted by title. For example, "Gym" next to "Gym Pro" becomes
 * "Gym - " plus its geo point title, and "Gym Pro" keeps its title.
 */
package ru.dalsania.privafen.ui.main.studios.filter.studios

import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel

class FilterStudiosViewModel : BaseViewModel() {
    fun getStudios() = tryCatchViewStateFlow {
        val studiosList = privafenService
            .getStudiosListInfo(
                cityId = userProfileStorage.getUserInfo().getCityId()
            )
            .studiosList
        // Studios whose title is contained in another studio's title get their location appended
        studiosList.forEach { outerStudio ->
            studiosList.forEach { otherStudio ->
                val suffix = " - ${outerStudio.mainGeoPointTitle}"
                if (otherStudio.title.contains(outerStudio.title) && outerStudio.id != otherStudio.id) {
                    outerStudio.title = outerStudio.title + suffix
                }
            }
        }
        // sortedWith returns a new list; the title edits above have already changed the studio
        // objects themselves.
        studiosList.sortedWith(StudioTitleComparator())
    }
}
