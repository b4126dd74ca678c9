package ru.privafen.mobile.network.api.models.payment.sbp

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

/**
 * A class for storing information about a member bank of the payment system
 * @param id bank identifier
 * @param name bank name
 * @param logo logo url
 * @param url bank url
 */
@Parcelize
data class QuasaviaSBPV2Member(
    @Json(name = "Id") val id: String,
    @Json(name = "Name") val name: String,
    @Json(name = "Logo") val logo: String,
    @Json(name = "Url") val url: String
) : Parcelable
