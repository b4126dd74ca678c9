package ru.privafen.mobile.network.api.models.classes

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * Модель, которая возвращается из метода расписания, сгруппированного по классам
 */
@Parcelize
data class ScheduleGroupByClassModel(
    val id: Long,
    val title: String,
    @Json(name = "schedule-items")
    var scheduleItems: List<ClassModel>? = null,
    @Json(name = "schedule-items-count")
    val scheduleItemCount: Int = 0,
    @Json(name = "has-more-schedules")
    val hasMoreSchedules: Boolean? = false,
    // не участвует в JSON, но передаётся через Parcel
    @Transient
    var haveAdditionalNearest: Boolean = false
) : Parcelable
