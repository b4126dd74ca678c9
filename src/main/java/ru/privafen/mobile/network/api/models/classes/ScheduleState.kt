package ru.privafen.mobile.network.api.models.classes

/**
 * Статус записи на класс, может состоять из объекта ScheduleStateType и тектового названия и описания статуса
 */
data class ScheduleState(
    val type: ScheduleStateType,
    val name: String,
    val description: String
)
