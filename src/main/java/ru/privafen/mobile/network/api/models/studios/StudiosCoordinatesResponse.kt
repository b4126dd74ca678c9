/*
 * Moshi-mapped response holding studio coordinates, required meta and optional schedule extras
 * read from the hyphenated "additional-data" key.
 */
package ru.privafen.mobile.network.api.models.studios

import com.squareup.moshi.Json

import ru.privafen.mobile.network.api.models.classes.Meta
import ru.privafen.mobile.network.api.models.classes.ScheduleAdditionalData

data class StudiosCoordinatesResponse(
    val data:List<StudioCoordinates>? = null,
    val meta: Meta,
    @Json(name = "additional-data") val additionalData: ScheduleAdditionalData? = null,
)
