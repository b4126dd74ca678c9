/*
 * Minimum and maximum schedule price, both defaulting to zero, so an instance built without values
 * reads as 0..0.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class SchedulePrices(
    @Json(name = "min") val min: Int = 0,
    @Json(name = "max") val max: Int = 0
) : Parcelable
