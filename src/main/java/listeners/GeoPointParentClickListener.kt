package listeners

import ru.dalsania.privafen.ui.main.studios.filter.geopoint.area.delegates.GeoPointParentModel

/**
 * Told when a group header of a geo point list is expanded or collapsed.
 */
interface GeoPointParentClickListener {
    fun onGeoPointParentChanged(geoPointParent: GeoPointParentModel, expanded: Boolean)
}
