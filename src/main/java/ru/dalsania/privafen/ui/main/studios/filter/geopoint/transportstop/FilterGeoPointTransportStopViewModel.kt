/*
 * Loads the geo points of the user's city and keeps those with typeId 1. Each kept point's type
 * name is filled in from the city's list of available geo types.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint.transportstop

import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import ru.privafen.mobile.network.api.models.select_city.GeoType

class FilterGeoPointTransportStopViewModel : BaseViewModel() {
    fun getGeoPoints() = tryCatchViewStateFlow {
        // The city id comes from the stored user info.
        privafenService.getCity(userProfileStorage.getUserInfo().getCityId()).run {
            mapGeoPoints(availableGeoTypes, geoPoints)
        }
    }

    // Keeps only geo points of type 1 and fills in their type names
    private fun mapGeoPoints(geoTypes: List<GeoType?>?, geoPoints: List<GeoPoint?>?): List<GeoPoint> {
        // Null entries drop out here, since a null typeId never equals 1.
        val cityGeoPoints = geoPoints?.filter { it?.typeId == 1 }
        cityGeoPoints?.forEach { geoPoint ->
            geoTypes?.forEachIndexed { _, geoType ->
                if (geoPoint?.typeId == geoType?.id && geoPoint != null) {
                    // A null title gives an empty name, and a later type with the same id
                    // overwrites an earlier one.
                    geoPoint.typeName = geoType?.title ?: ""
                }
            }
        }
        // A null geoPoints list yields an empty list.
        return cityGeoPoints.orEmpty() as List<GeoPoint>
    }
}
