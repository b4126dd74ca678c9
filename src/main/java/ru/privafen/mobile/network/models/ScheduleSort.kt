/*
 * Enum of sort options, each paired with a lowercase, hyphenated string value.
 */
package ru.privafen.mobile.network.models

enum class ScheduleSort(val value: String) {
    DISTANCE("distance"),
    CITY_CENTER("city-center"),
    CHEAPER("cheaper"),
    EXPENSIVER("expensiver"),
    TIME("time")
}
