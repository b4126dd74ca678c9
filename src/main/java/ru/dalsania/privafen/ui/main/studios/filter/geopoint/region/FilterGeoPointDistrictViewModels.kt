/*
 * Loads the current user's city and emits, through tryCatchViewStateFlow, its geo points narrowed
 * to the types in RegionFilterOption.ids, each labelled with the title of its matching GeoType.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint.region

import kotlinx.coroutines.flow.Flow
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.RegionFilterOption
import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import ru.privafen.mobile.network.api.models.select_city.GeoType

class FilterGeoPointDistrictViewModels : BaseViewModel() {

    fun loadGeoPoints(): Flow<ViewState> {
        return tryCatchViewStateFlow {
            val city = privafenService.getCity(userProfileStorage.getUserInfo().getCityId())

            filterByGeoType(city.availableGeoTypes, city.geoPoints)
        }
    }

    private fun filterByGeoType(
        availableGeoTypes: List<GeoType?>?,
        geoPoints: List<GeoPoint?>?,
    ): List<GeoPoint> {
        // A null geoPoints list yields an empty result.
        return geoPoints?.filterTo(mutableListOf()) {
            // Keeps only points whose typeId is in RegionFilterOption.ids, collected
            // into a new list.
            RegionFilterOption.ids.contains(it?.typeId)
        }?.also { points ->
            points.forEach { point ->
                availableGeoTypes?.forEachIndexed { _, geoType ->
                    if (point?.typeId == geoType?.id && point != null) {
                        point.typeName = geoType?.title.orEmpty()
                    }
                }
            }
        }.orEmpty() as List<GeoPoint>
    }
}
