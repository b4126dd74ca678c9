/*
 * Serializable request body pairing an email and its verification code with a subscription flag.
 */
package ru.privafen.mobile.network.models.verify_email

import kotlinx.serialization.Serializable

@Serializable  data class VerifyEmailParam(
    val email: String,
    val code: String,
    val subscribe: Boolean,
)
