/*
 * Describes a social-network registration payload for kotlinx.serialization, mapping several
 * properties to hyphenated JSON keys.
 */
package ru.privafen.mobile.network.models.sign_in

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field except subscribe defaults to null, so subscribe must be given when constructing, and
 * decoding fails if its key is missing.
 */
@Serializable
data class SocialRegisterData(
    val surname: String? = null,
    val name: String? = null,
    val id: String? = null,
    @SerialName("city-id")
    val cityId: Int? = null,
    val email: String? = null,
    val network: String? = null,
    @SerialName("referral-code")
    val referralCode: String? = null,
    @SerialName("corporate-personal-code")
    val corporateCode: String? = null,
    @SerialName("subscribe")
    val subscribe: Boolean
)
