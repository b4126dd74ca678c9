/*
 * Describes one trial subscription offer read by Moshi, where @Json maps hyphenated keys such as
 * price-with-discount to camel-case properties. Every property has a default value, and
 * Serializable lets the object travel in a Bundle.
 */
package ru.privafen.mobile.network.api.models.trial_subscription

import com.squareup.moshi.Json

import java.io.Serializable

data class TrialSubscriptionItem(
    @Json(name = "id") val id: Int = 0,
    @Json(name = "title") val title: String? = null,
    @Json(name = "credits") val credits: Int = 0,
    @Json(name = "price") val price: Int = 0,
    @Json(name = "price-with-discount") val priceWithDiscount: Int = 0,
    @Json(name = "duration") val duration: Int = 0,
    @Json(name = "hit") val hit: Boolean = false,
    @Json(name = "price-for-credit") val priceForCredit: Int = 0
) : Serializable
