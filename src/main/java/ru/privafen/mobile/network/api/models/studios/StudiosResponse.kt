/*
 * Moshi-mapped studios response whose JSON "data" array becomes studiosList, an empty list when
 * absent, with required meta and optional extras.
 */
package ru.privafen.mobile.network.api.models.studios

import com.squareup.moshi.Json

import ru.privafen.mobile.network.api.models.classes.Meta
import ru.privafen.mobile.network.api.models.studio.StudiosAdditionalData

data class StudiosResponse(
    @Json(name = "data") val studiosList:List<Studio> = listOf(),
    val meta: Meta,
    @Json(name = "additional-data") val additionalData: StudiosAdditionalData? = null
)
