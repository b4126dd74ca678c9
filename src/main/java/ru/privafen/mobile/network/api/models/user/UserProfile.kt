/*
 * Pairs a numeric city id with that city's name.
 */
package ru.privafen.mobile.network.api.models.user

data class UserProfile(
    val cityId: Int,
    val cityName: String,
)
