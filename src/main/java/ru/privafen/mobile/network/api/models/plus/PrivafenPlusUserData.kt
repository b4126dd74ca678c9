/*
 * Holds a user's Privafen Plus state read by Moshi from mostly hyphenated JSON keys; Parcelize
 * makes it Parcelable for Bundles and Intents. Nullable fields default to null, and type defaults
 * to CASHBACK.
 */
package ru.privafen.mobile.network.api.models.plus

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

import ru.privafen.mobile.network.api.models.features.PrivafenPlusType
import ru.privafen.mobile.network.api.models.user.RecurrentDataRetry

@Parcelize
data class PrivafenPlusUserData(
    @Json(name = "is-active") val isActive: Boolean,
    @Json(name = "current-price") val currentPrice: Int,
    @Json(name = "next-month-price") val nextMonthPrice: Int,
    @Json(name = "next-payment-date") val nextPaymentDate: String? = null,
    @Json(name = "current-month-cashback") val currentMonthCashback: Int? = null,
    @Json(name = "total-cashback") val totalCashback: Int? = null,
    val cashback: Int,
    val retry: RecurrentDataRetry? = null,
    @Json(name = "type") val type: PrivafenPlusType = PrivafenPlusType.CASHBACK,
) : Parcelable
