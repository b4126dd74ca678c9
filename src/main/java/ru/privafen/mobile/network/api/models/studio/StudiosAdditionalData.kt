/*
 * Wraps the optional top-filter list read from the JSON key "top-filters".
 */
package ru.privafen.mobile.network.api.models.studio

import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.filter.TopFilterData

data class StudiosAdditionalData (
    @Json(name = "top-filters") val topFilters: List<TopFilterData>? = null,
)
