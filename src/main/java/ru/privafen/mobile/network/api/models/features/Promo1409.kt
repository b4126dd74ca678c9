/*
 * Promotion payload read by Moshi, whose hyphenated JSON keys map onto camelCase fields; start and
 * end dates stay raw strings.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Promo1409(
    @Json(name = "date-start") val dateStart: String,
    @Json(name = "date-end") val dateEnd: String,
    val percent: Int
) : Parcelable
