/*
 * Carries a service id, read from the JSON key "service-id", and a credit count; either may be
 * null.
 */
package ru.privafen.mobile.network.models.additional_payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdditionalPaymentRefill(
    @SerialName("service-id") val serviceId: Int?,
    val credits: Int?
)
