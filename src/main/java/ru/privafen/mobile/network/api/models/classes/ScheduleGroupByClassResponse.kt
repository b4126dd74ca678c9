package ru.privafen.mobile.network.api.models.classes

import com.squareup.moshi.Json

/**
 * Ответ, который возвращается из метода расписания, сгруппированного по классам
 */
data class ScheduleGroupByClassResponse(
    val data: List<ScheduleGroupByClassModel> = mutableListOf(),
    val meta: Meta,
    @Json(name = "additional-data")
    val additionalData: ScheduleAdditionalData? = null
)
