package ru.privafen.mobile.network.api.models.classes

/**
 * Класс, который указывает на статус, не имеющий свободных мест на класс
 */
object ScheduleStateNoVacancies : ScheduleStateType()
