package ru.privafen.mobile.network.api.models.classes

/**
 * Класс, который указывает на забронированный статус
 */
object ScheduleStateBooked : ScheduleStateType()
