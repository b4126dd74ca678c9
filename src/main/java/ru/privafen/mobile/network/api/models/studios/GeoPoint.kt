/*
 * Geo point parsed from JSON, with hyphenated keys mapped to snake_case properties. Every field is
 * nullable and defaults to null, so missing keys leave nulls.
 */
package ru.privafen.mobile.network.api.models.studios

import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GeoPoint(
	val id: Int? = null,
	val title: String? = null,
	@Json(name = "city-id")
	val city_id: Int? = null,
	@Json(name = "type-id")
	val type_id: Int? = null,
	@Json(name = "metro-line-id")
	val metro_line_id: String? = null,
	@Json(name = "metro-line-color")
	val metro_line_color: String? = null,
) : Parcelable, Serializable {
}
