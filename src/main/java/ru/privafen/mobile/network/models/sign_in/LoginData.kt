/*
 * Sign-in request body for kotlinx serialization; only username and subscribe must be given, the
 * other fields default to null.
 */
package ru.privafen.mobile.network.models.sign_in

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * corporateCode is read and written under the hyphenated key corporate-personal-code.
 */
@Serializable
data class LoginData(
    val password: String? = null,
    val code: String? = null,
    val username: String,
    val subscribe: Boolean,
    @SerialName("corporate-personal-code")
    val corporateCode: String? = null,
)
