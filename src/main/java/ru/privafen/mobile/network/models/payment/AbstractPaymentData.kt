/*
 * Holds the payment fields shared by request bodies and serialized with kotlinx.serialization.
 * Subclasses take their own values through the constructor, and callers set these mutable fields
 * after construction.
 */
package ru.privafen.mobile.network.models.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.privafen.mobile.network.models.subscribes.PaymentMethod

@Serializable
abstract class AbstractPaymentData {
    var cryptogram: String? = null

    @SerialName("card-id")
    var cardId: Int? = null

    @SerialName("pay-from-attached-card")
    var payFromAttachedCard: Boolean = false

    /**
     * This field has no SerialName, so its key stays paymentCost, unlike the hyphenated keys
     * above.
     */
    var paymentCost: Double = 0.0

    @SerialName("save-card")
    var saveCard: Boolean? = null

    var method: PaymentMethod? = null
}
