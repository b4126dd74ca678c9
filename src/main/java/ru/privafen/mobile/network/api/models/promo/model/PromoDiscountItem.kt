/*
 * Holds one promo discount; @Json maps the hyphenated keys and expiryDate stays an unparsed
 * String. When omitted, withTimer defaults to false, duration to 0 and forNewbies to true.
 */
package ru.privafen.mobile.network.api.models.promo.model

import com.squareup.moshi.Json

data class PromoDiscountItem(
    val code: String,
    @Json(name = "expiry-date")
    val expiryDate: String,
    @Json(name = "with-timer")
    val withTimer: Boolean? = false,
    val title: String,
    val description: String,
    val duration: Int? = 0,
    @Json(name = "discount-percent")
    val discount: Int,
    @Json(name = "is-only-for-newbies")
    val forNewbies: Boolean = true,
)
