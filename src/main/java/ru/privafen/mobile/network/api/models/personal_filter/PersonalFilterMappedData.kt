/*
 * Groups the class type, studio and geo point lists into one value; data-class equality compares
 * all three lists element by element.
 */
package ru.privafen.mobile.network.api.models.personal_filter

import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import ru.privafen.mobile.network.api.models.studios.Studio

data class PersonalFilterMappedData(
    val classTypes: List<ClassType>,
    val studios: List<Studio>,
    val geoPoints: List<GeoPoint>
)
