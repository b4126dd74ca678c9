/*
 * Parcelable model of a first-booking discount, read from hyphenated JSON keys via Moshi; every
 * constructor parameter has a default value (false, 0 or null), so each can be omitted when
 * building it.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class FirstBookingDiscount(
    @Json(name = "activated")
    val activated: Boolean = false,
    @Json(name = "amount")
    val amount: Int = 0,
    @Json(name = "expiry-at")
    val expiryAt: String? = null,
    @Json(name = "available-after-activation")
    val availableAfterActivation: Int = 0,
    @Json(name = "discount-expire-date")
    val discountExpireDate: String? = null,
    @Json(name = "auto-activated")
    val autoActivated: Boolean = false
): Parcelable
