/*
 * Moshi maps the JSON "data" array to studiosList, next to optional meta and "additional-data"
 * blocks.
 */
package ru.privafen.mobile.network.api.models.course

import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.classes.Meta

data class CourseResponse(
    @Json(name = "data") val studiosList: List<CourseModel>?,
    val meta: Meta?,
    @Json(name = "additional-data") val additionalData: CourseAdditionalData? = null
)
