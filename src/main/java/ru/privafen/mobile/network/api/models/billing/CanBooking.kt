/*
 * Parcelable CanBooking result with a status and detail text, each nullable and null by default.
 */
package ru.privafen.mobile.network.api.models.billing

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class CanBooking(
    @Json(name = "status") val status: CanBookingStatus? = null,
    @Json(name = "detail") val detail: String? = null
) : Parcelable
