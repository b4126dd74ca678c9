/*
 * Plain JSON model of a user profile. Hyphenated keys map through @Json, and the other fields use
 * their own names.
 */
package ru.privafen.mobile.network.api.models.user

import com.squareup.moshi.Json

/**
 * cityId, birthDate, phone and subscribed are var, so they can change after decoding. subscribed
 * defaults to false, not null.
 */
data class User(@Json(name = "gender-id") val genderId: Int? = null,
                val gender: String? = null,
                @Json(name = "city-id") var cityId: Int? = null,
                @Json(name = "birth-date") var birthDate: String? = null,
                var phone: String? = null,
                var subscribed: Boolean? = false,
                @Json(name = "photo-url") val photoUrl: String? = null,
                val email: String? = null,
                val name: String? = null,
                val surname: String? = null)
