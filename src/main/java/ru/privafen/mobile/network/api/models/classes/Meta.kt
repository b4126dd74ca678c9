/*
 * Paging counters read from hyphenated JSON keys; all four are required non-null Ints, and the
 * class is Java-Serializable.
 */
package ru.privafen.mobile.network.api.models.classes

import com.squareup.moshi.Json
import java.io.Serializable

data class Meta(
    @Json(name = "per-page") val perPage: Int,
    @Json(name = "current-page") val currentPage: Int,
    @Json(name = "total-count") val totalCount: Int,
    @Json(name = "page-count") val pageCount: Int
) : Serializable
