/*
 * CanBooking status as Parcelable; Moshi maps the JSON strings ok and error to it.
 */
package ru.privafen.mobile.network.api.models.billing

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
enum class CanBookingStatus : Parcelable {
    @Json(name = "ok")
    OK,

    @Json(name = "error")
    ERROR
}
