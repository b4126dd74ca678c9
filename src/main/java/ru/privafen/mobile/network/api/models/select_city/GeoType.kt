/*
 * Holds one geo type a city lists; each field is nullable and defaults to null.
 */
package ru.privafen.mobile.network.api.models.select_city

import com.squareup.moshi.Json
import java.io.Serializable

data class GeoType(
    val id: Int? = null,
    val title: String? = null,
    @Json(name = "short_title")
    val shortTitle: String? = null,
): Serializable
