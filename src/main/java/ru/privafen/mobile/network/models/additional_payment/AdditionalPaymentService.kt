/*
 * Wraps one non-null service id, serialized under the JSON key "service-id".
 */
package ru.privafen.mobile.network.models.additional_payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdditionalPaymentService(
    @SerialName("service-id") val serviceId: Int,
)
