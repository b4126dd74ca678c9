package ru.privafen.mobile.network.api.models.classes

/**
 * Класс, который указывает на дефолтный статус
 */
object ScheduleStateDefault : ScheduleStateType()
