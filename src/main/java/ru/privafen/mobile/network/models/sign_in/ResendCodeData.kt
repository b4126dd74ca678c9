/*
 * Serializable request body that carries only the phone value for a code resend.
 */
package ru.privafen.mobile.network.models.sign_in

import kotlinx.serialization.Serializable

@Serializable
data class ResendCodeData(val phone: String)
