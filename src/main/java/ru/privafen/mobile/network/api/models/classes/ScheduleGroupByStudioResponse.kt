package ru.privafen.mobile.network.api.models.classes

import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.studios.Studio

/**
 * Ответ, который возвращается из метода расписания, сгруппированного по студиям
 */
data class ScheduleGroupByStudioResponse(
    val data: List<Studio> = mutableListOf(),
    val meta: Meta,
    @Json(name = "additional-data")
    val additionalData: ScheduleAdditionalData? = null
)
