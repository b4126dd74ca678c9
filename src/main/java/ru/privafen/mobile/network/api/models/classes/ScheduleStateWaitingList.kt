package ru.privafen.mobile.network.api.models.classes

/**
 * Класс, который указывает на статус постановки в лист ожидания (нет свободных мест)
 */
object ScheduleStateWaitingList : ScheduleStateType()
