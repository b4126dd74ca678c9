/*
 * Parcelable enum of the two plan types, each mapped by Moshi to its JSON string; the two
 * properties each test for exactly one constant.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
enum class PrivafenPlusType : Parcelable {
    @Json(name = "booking-discount")
    BOOKING_DISCOUNT,

    @Json(name = "cashback")
    CASHBACK;

    val isBookingDiscountType: Boolean
        get() = this == BOOKING_DISCOUNT

    val isCashbackType: Boolean
        get() = this == CASHBACK
}
