/*
 * Serializable category entry whose text fields default to empty strings, while the image URL and
 * filter specification stay nullable; the hyphenated JSON keys map through Moshi @Json names.
 */
package ru.privafen.mobile.network.api.models.schedulecategories

import com.squareup.moshi.Json
import java.io.Serializable

data class ScheduleCategoriesItem(
    val id: Int,
    val title: String = "",
    @Json(name = "short-title")
    val short_title: String = "",
    val description: String = "",
    val emoji: String = "",
    val color: String = "",
    @Json(name = "image-url")
    val imageUrl: String? = null,
    @Json(name = "filter-specification")
    val filterSpecification: String? = null
): Serializable
