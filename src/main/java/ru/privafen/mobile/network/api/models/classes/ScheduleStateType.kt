package ru.privafen.mobile.network.api.models.classes

/**
 * Родительский класс класса статуса записи на класс
 */
sealed class ScheduleStateType
