package ru.dalsania.privafen.ui.main.studios.filter.geopoint

import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.delegates.GeoPointParentModel

/**
 * Receives taps on a group header of a geo point list; expanded is the group's new state.
 */
interface GeoPointParentClickListener {
    fun onParentClick(geoPointParent: GeoPointParentModel, expanded: Boolean)
}
