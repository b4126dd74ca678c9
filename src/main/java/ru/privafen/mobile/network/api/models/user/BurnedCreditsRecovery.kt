/*
 * Holds burned credit counts, an expiration date and the related Service, with Moshi mapping the
 * hyphenated keys.
 */
package ru.privafen.mobile.network.api.models.user

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

import ru.privafen.mobile.network.api.models.services.Service

/**
 * No field is nullable or defaulted, so every value must be supplied.
 */
@Parcelize
data class BurnedCreditsRecovery(
    @Json(name = "burned-credits-total") val burnedCreditsTotal: Int,
    @Json(name = "burned-credits-recovery") val burnedCreditsRecovery: Int,
    @Json(name = "expiration-date") val expirationDate: String,
    val service: Service
) : Parcelable
