/*
 * Describes one country: its id, title, flag, dialing code and phone mask, with hyphenated JSON
 * keys mapped by Moshi.
 */
package ru.privafen.mobile.network.api.models.countries

import com.squareup.moshi.Json

import java.io.Serializable

data class CountryItem(
    val id: Int,
    val title: String,
    val flag: String,
    @Json(name = "flag-url")
    val flagUrl: String? = null,
    @Json(name = "phone-code")
    val phoneCode: String,
    @Json(name = "phone-mask")
    val phoneMask: String
) : Serializable
