/*
 * Holds a user profile that kotlinx.serialization converts to and from hyphenated JSON keys.
 */
package ru.privafen.mobile.network.models.user

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so absent keys decode without error: most become null, but subscribed
 * becomes false.
 */
@Serializable
data class User(
    @SerialName("gender-id")
    val genderId: Int? = null,
    val gender: String? = null,
    @SerialName("city-id")
    val cityId: Int? = null,
    @SerialName("birth-date")
    val birthDate: String? = null,
    val phone: String? = null,
    val subscribed: Boolean? = false,
    @SerialName("photo-url")
    val photoUrl: String? = null,
    val email: String? = null,
    val name: String? = null,
    val surname: String? = null
)
