/*
 * Optional schedule extras read from hyphenated JSON keys; each field defaults to null when
 * absent, so callers must null-check before use.
 */
package ru.privafen.mobile.network.api.models.classes

import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.filter.TopFilterData

data class ScheduleAdditionalData(
    @Json(name = "days-with-available-schedule") val daysWithAvailableSchedule: List<String>? = null,
    @Json(name = "personal-class-types") val personalClassTypes: List<ClassType>? = null,
    @Json(name = "top-filters") val topFilters: List<TopFilterData>? = null,
    @Json(name = "max-credits-count") val maxCreditsCount: Int? = null,
)
