/*
 * Carries only a cryptogram and a payment method, without the other fields of AbstractPaymentData.
 */
package ru.privafen.mobile.network.models.payment

import kotlinx.serialization.Serializable
import ru.privafen.mobile.network.models.subscribes.PaymentMethod

@Serializable
data class AddNewCardData(
    val cryptogram: String? = null,
    val method: PaymentMethod? = null
)
