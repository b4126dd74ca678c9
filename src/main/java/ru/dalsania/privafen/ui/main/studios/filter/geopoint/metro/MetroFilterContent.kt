package ru.dalsania.privafen.ui.main.studios.filter.geopoint.metro

import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import ru.privafen.mobile.network.api.models.select_city.MetroLine

/**
 * Список станций вместе с svg-схемой и линиями метро в одной модели.
 */
data class MetroFilterContent(
    val stations: List<GeoPoint>,
    val mapSvg: String?,
    val metroLines: List<MetroLine>,
) {
    /**
     * Есть непустое svg-изображение и хотя бы одна станция с координатами.
     */
    val hasMapContent: Boolean
        get() = !mapSvg.isNullOrBlank() && stations.any { it.hasMapCoordinates }
}
