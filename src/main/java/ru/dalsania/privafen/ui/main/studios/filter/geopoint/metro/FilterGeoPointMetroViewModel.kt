/*
 * Loads the user's city and builds the metro filter content from it. Only geo points whose typeId
 * is in MetroFilterOption.ids are kept. Each kept point gets its type's title as typeName and has
 * its title cut before the first "(". If the city has a metro map URL, the map SVG is fetched as
 * well. Everything goes into MetroFilterContent inside tryCatchViewStateFlow.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro

import ru.dalsania.privafen.ui.main.studios.filter.geopoint.MetroFilterOption
import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import ru.privafen.mobile.network.api.models.select_city.GeoType

class FilterGeoPointMetroViewModel : BaseViewModel() {
    fun getGeoPoints() =
        tryCatchViewStateFlow {
            // The map is requested only after getCity returns, and only when metroMapUrl is not
            // null; otherwise metroMapSvg is null.
            privafenService.getCity(userProfileStorage.getUserInfo().getCityId()).let { city ->
                val geoPoints = filterGeoPoints(city.availableGeoTypes, city.geoPoints)
                val metroMapSvg = city.metroMapUrl?.let { privafenService.getMetroMapSvg(it) }

                // A null metroLines becomes an empty list.
                MetroFilterContent(geoPoints, metroMapSvg, city.metroLines ?: emptyList())
            }
        }

    /**
     * The points are changed in place. A point whose typeId matches no geo type keeps its typeName
     * and title as they were.
     */
    private fun filterGeoPoints(
        types: List<GeoType?>?,
        points: List<GeoPoint?>?
    ): List<GeoPoint> =
        points?.filter { MetroFilterOption.ids.contains(it?.typeId) }?.onEach { point ->
            types?.onEachIndexed { _, geoType ->
                if (point?.typeId == geoType?.id) {
                    point?.typeName = geoType?.title.orEmpty()
                    // Cut the title off at the first "("
                    point?.title = point?.title?.run {
                        if (contains("(")) {
                            // For example, "Arbat (north)" becomes "Arbat ", and the space before
                            // the bracket is kept.
                            val index = indexOfFirst { it.toString() == "(" }
                            substring(0, index)
                        } else this
                    }.orEmpty()
                }
            }
        }.orEmpty() as List<GeoPoint>
}
