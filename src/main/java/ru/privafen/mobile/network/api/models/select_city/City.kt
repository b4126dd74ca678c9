/*
 * Describes one city decoded from JSON with Moshi, where @Json maps the hyphenated keys onto
 * Kotlin names. Serializable lets a City be passed whole, along with its nested geo types, points
 * and metro lines.
 */
package ru.privafen.mobile.network.api.models.select_city

import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.geo_points.GeoPoint
import java.io.Serializable

/**
 * Only id, title and centerCoordinates lack defaults, and mapZoom stays nullable despite its
 * default of 12.
 */
data class City(
    @Json(name = "map-zoom")
    val mapZoom: Int? = 12,
    val id: Int,
    val title: String,
    @Json(name = "center-coordinates")
    val centerCoordinates: String,
    val slug: String = "",
    @Json(name = "available-geo-types")
    val availableGeoTypes: List<GeoType>? = null,
    @Json(name = "geo-points")
    val geoPoints: List<GeoPoint>? = null,
    @Json(name = "has-ultra-studios")
    val hasUltraStudios: Boolean = false,
    @Json(name = "metro-map-link")
    val metroMapUrl: String? = null,
    @Json(name = "metro-lines")
    val metroLines: List<MetroLine>? = null,
): Serializable
