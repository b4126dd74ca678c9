/*
 * Class list for one schedule request; data is null when the key is missing.
 */
package ru.privafen.mobile.network.api.models.classes

data class ScheduleByClassResponse(
    val data: List<ClassModel>? = null
)
