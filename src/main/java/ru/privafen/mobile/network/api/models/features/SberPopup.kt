/*
 * Popup payload whose fields are all nullable or defaulted; it can nest a SberPackage, which
 * Parcelize needs to be Parcelable too.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * price has no default, so direct construction must pass it, even as null.
 */
@Parcelize
data class SberPopup(
    @Json(name = "no-bookings") val noBookings: Boolean = false,
    @Json(name = "schedule-id") val scheduleId: Long? = null,
    @Json(name = "tg-link") val tgLink: String? = null,
    val price: Int?,
    @Json(name = "package") val sberPackage: SberPackage? = null
) : Parcelable
