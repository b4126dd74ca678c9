package ru.privafen.mobile.network.api.models.classes

/**
 * Класс, который указывает на прошедший класс
 */
object ScheduleStateOver : ScheduleStateType()
