/*
 * Serializable payload holding one service id, which is serialized under the name "service-id".
 */
package ru.privafen.mobile.network.models.additional_payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdditionalPaymentRecurrent(
    @SerialName("service-id")
    val serviceId: Int,
)
