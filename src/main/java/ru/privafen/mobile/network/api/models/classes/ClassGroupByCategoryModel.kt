/*
 * Describes one class category with its nested schedule items; the hyphenated JSON keys are mapped
 * to properties through explicit Moshi names.
 */
package ru.privafen.mobile.network.api.models.classes

import com.squareup.moshi.Json

/**
 * haveShimmer is transient, so JSON never sets it and it starts false.
 */
data class ClassGroupByCategoryModel(
    val id: Int,
    val title: String,
    @Json(name = "image-url") val imageUrl: String? = null,
    @Json(name = "classtype-id") val classTypeId: Int = 0,
    @Json(name = "is-online") val isOnline: Int = 0,
    @Json(name = "is-new") val isNew: Int = 0,
    @Json(name = "classes-count") val classesCount: Int = 0,
    @Json(name = "class-items") val classItems: MutableList<ScheduleGroupByClassModel>? = null,
    @Transient var haveShimmer: Boolean = false
)
