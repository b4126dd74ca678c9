/*
 * Describes one metro line of a city and its map label position and styling. Only id is required,
 * and every other field is nullable and defaults to null.
 */
package ru.privafen.mobile.network.api.models.select_city

import com.squareup.moshi.Json
import java.io.Serializable

data class MetroLine(
    val id: Int,
    val title: String? = null,
    val color: String? = null,
    @Json(name = "map-label-x")
    val mapLabelX: Double? = null,
    @Json(name = "map-label-y")
    val mapLabelY: Double? = null,
    @Json(name = "map-title")
    val mapTitle: String? = null,
    @Json(name = "map-title-color")
    val mapTitleColor: String? = null,
    @Json(name = "map-dot-type")
    val mapDotType: String? = null,
): Serializable
