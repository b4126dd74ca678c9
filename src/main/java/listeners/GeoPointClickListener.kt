package listeners

import ru.privafen.mobile.network.api.models.geo_points.GeoPoint

/**
 * Told when a geo point row of a filter list is tapped.
 */
interface GeoPointClickListener {
    fun onGeoPointClick(geoPoint: GeoPoint)
}
