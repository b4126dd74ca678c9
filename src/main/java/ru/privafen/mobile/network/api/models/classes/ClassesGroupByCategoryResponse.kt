/*
 * Category list response with required meta and optional additional data under a hyphenated key.
 */
package ru.privafen.mobile.network.api.models.classes

import com.squareup.moshi.Json

data class ClassesGroupByCategoryResponse(
    val data: MutableList<ClassGroupByCategoryModel> = mutableListOf(),
    val meta: Meta,
    @Json(name = "additional-data") val additionalData: ScheduleAdditionalData? = null,

    )
