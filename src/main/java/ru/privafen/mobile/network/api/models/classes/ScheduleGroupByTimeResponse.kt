package ru.privafen.mobile.network.api.models.classes

import com.squareup.moshi.Json

/**
 * Ответ, который возвращается из метода расписания, сгруппированного по времени
 */
data class ScheduleGroupByTimeResponse(
    val data: List<ClassModel> = mutableListOf(),
    val meta: Meta,
    @Json(name = "additional-data")
    val additionalData: ScheduleAdditionalData? = null
)
