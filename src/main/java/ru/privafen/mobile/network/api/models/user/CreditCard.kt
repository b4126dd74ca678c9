/*
 * Parcelable card with number, expiry date and type, expiry read from "exp-date".
 */
package ru.privafen.mobile.network.api.models.user

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditCard(
    val number: String,
    @Json(name = "exp-date") val expDate: String,
    val type: String
) : Parcelable
