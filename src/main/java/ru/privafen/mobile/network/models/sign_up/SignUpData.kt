/*
 * Sign-up fields as a kotlinx.serialization model; three properties take hyphenated keys from
 * @SerialName.
 */
package ru.privafen.mobile.network.models.sign_up

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only login and subscribe have no default, so callers must pass them; the other fields default to
 * null.
 */
@Serializable
data class SignUpData(
    val login: String,
    val password: String? = null,
    val code: String? = null,
    val name: String? = null,
    val surname: String? = null,
    @SerialName("city-id")
    val cityId: Int? = null,
    @SerialName("referral-code")
    val referralCode: String? = null,
    val subscribe: Boolean,
    @SerialName("corporate-personal-code")
    val corporateCode: String? = null,
    val promocode: String? = null
)
