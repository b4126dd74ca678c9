/*
 * Receives one search response from JSON through Moshi, holding a studio count and optional lists
 * of class types, studios and schedule summaries.
 */
package ru.privafen.mobile.network.api.models.search

import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.classes_types.ClassType
import ru.privafen.mobile.network.api.models.studios.Studio

/**
 * Each list is nullable, so callers must treat a missing list as null rather than empty.
 */
data class SingleSearchData(
    val id: String,
    @Json(name = "studios-count")
    val studiosCount: Int,
    @Json(name = "popular-schedule-class-types")
    val popularScheduleClassTypes: List<ClassType>?,
    @Json(name = "popular-studio-class-types")
    val popularStudioClassTypes: List<ClassType>?,
    val studios: List<Studio>?,
    @Json(name = "class-types")
    val classTypes: List<ClassType>?,
    @Json(name = "parent-class-types")
    val parentClassTypes: List<ClassType>?,
    @Json(name = "schedules-info")
    val listScheduleInfo: List<ScheduleInfo>?,
)
