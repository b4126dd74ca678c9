package ru.dalsania.privafen.ui.main.studios.filter.geopoint

import ru.privafen.mobile.network.api.models.geo_points.GeoPoint

/**
 * Receives taps on a geo point row of the metro, area, region and stop filter lists.
 */
interface GeoPointClickListener {
    fun onGeoPointClick(geoPoint: GeoPoint)
}
