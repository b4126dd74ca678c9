/*
 * Holds optional course extras, the top filters and a maximum credits count, read from hyphenated
 * JSON keys; each defaults to null.
 */
package ru.privafen.mobile.network.api.models.course

import com.squareup.moshi.Json

import ru.privafen.mobile.network.api.models.filter.TopFilterData

data class CourseAdditionalData(
    @Json(name = "top-filters")
    val topFilters: List<TopFilterData>? = null,
    @Json(name = "max-credits-count")
    val maxCreditsCount: Int? = null
)
