/*
 * Serializable request with four optional parts, each defaulting to null, so callers set only the
 * parts they need.
 */
package ru.privafen.mobile.network.models.additional_payment

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalPaymentInfoRequest(
    val service: AdditionalPaymentService? = null,
    val recurrent: AdditionalPaymentRecurrent? = null,
    val refill: AdditionalPaymentRefill? = null,
    val gift: AdditionalPaymentGift? = null
)
