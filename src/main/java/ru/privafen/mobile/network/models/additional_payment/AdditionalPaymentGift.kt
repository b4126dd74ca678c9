/*
 * Serializable payload holding one variant id, which is serialized under the name "variant-id".
 */
package ru.privafen.mobile.network.models.additional_payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AdditionalPaymentGift(
    @SerialName("variant-id")
    val variantId: Int
)
