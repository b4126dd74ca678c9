/*
 * Holds optional sign-up fields, serialized under hyphenated JSON keys.
 */
package ru.privafen.mobile.network.models.sign_up

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Defaults let an empty JSON object decode, with subscribe then false.
 */
@Serializable
data class SocialRegisterDataNew(
    val subscribe: Boolean = false,
    @SerialName("city-id") val cityId: Int? = null,
    @SerialName("referral-code") val referralCode: String? = null,
    @SerialName("corporate-personal-code") val corporateCode: String? = null
)
