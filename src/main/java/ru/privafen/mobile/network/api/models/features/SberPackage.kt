/*
 * Credit package record with a raw expiry string and an account id; all three fields are required
 * and non-null.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class SberPackage(
    val credits: Int,
    @Json(name = "expiring-at") val expiringAt: String,
    @Json(name = "account-id") val accountId: Int
) : Parcelable
