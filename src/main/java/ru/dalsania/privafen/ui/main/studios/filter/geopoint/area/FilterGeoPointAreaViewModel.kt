/*
 * Loads the user's city and keeps only the geo points whose type is one of the area filter types,
 * naming each point after its type title. loadGeoPoints wraps the work in tryCatchViewStateFlow,
 * so the fragment receives the result as ViewState values, and filterPoints does the filtering and
 * labelling.
 */
package ru.dalsania.privafen.ui.main.studios.filter.geopoint.area

import kotlinx.coroutines.flow.Flow
import ru.dalsania.privafen.ui.main.studios.filter.geopoint.AreaFilterOption
import ru.dalsania.privafen.util.getCityId
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import ru.privafen.mobile.network.api.models.select_city.GeoType

class FilterGeoPointAreaViewModel : BaseViewModel() {

    /**
     * Загружает геоточки города пользователя
     */
    fun loadGeoPoints(): Flow<ViewState> {
        return tryCatchViewStateFlow {
            with (privafenService) {
                // The city id comes from stored user info; the let chain ignores its receiver and
                // passes cityId to getCity directly.
                val cityId = userProfileStorage.getUserInfo().getCityId()
                cityId
                    .let { getCity(cityId) }
                    .let { filterPoints(it.availableGeoTypes, it.geoPoints) }
            }
        }
    }

    /**
     * Оставляет точки с типами из [AreaFilterOption.ids]
     * и проставляет им названия типов из [geoTypes]
     */
    private fun filterPoints(geoTypes: List<GeoType?>?, geoPoints: List<GeoPoint?>?): List<GeoPoint> {
        // A null geoPoints list gives an empty result; null entries are kept only when
        // AreaFilterOption.ids contains null.
        val filtered = geoPoints?.filter { AreaFilterOption.ids.contains(it?.typeId) }
        filtered?.forEach { geoPoint ->
            geoTypes?.forEachIndexed { _, geoType ->
                if (geoPoint?.typeId == geoType?.id && geoPoint != null) {
                    // Each matching type overwrites typeName, so when several types share an id
                    // the last one wins; a null title becomes an empty string.
                    geoPoint.typeName = geoType?.title ?: ""
                }
            }
        }
        // The cast drops nullability from the element type without checking the elements.
        @Suppress("UNCHECKED_CAST")
        return filtered.orEmpty() as List<GeoPoint>
    }
}
