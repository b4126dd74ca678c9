/*
 * Moshi model of one page of classes: the class list, paging meta and optional extra schedule
 * data.
 */
package ru.privafen.mobile.network.api.models.classes

import com.squareup.moshi.Json

data class ClassesWithBookingsResponse(
    val data: List<ClassModel>,
    val meta: Meta,
    @Json(name = "additional-data") val additionalData: ScheduleAdditionalData? = null
)
