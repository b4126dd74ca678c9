/*
 * Social-login payload for kotlinx.serialization; corporateCode serializes under a hyphenated key.
 */
package ru.privafen.mobile.network.models.sign_up

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only corporateCode has a default, null.
 */
@Serializable
data class SocialLoginData(
    val network: String,
    val id: String,
    @SerialName("corporate-personal-code")
    val corporateCode: String? = null,
    val subscribe: Boolean
)
