@file:JvmName("AbstractPaymentDataKt")

package ru.privafen.mobile.network.api.models.payment

import ru.privafen.mobile.network.models.subscribes.PaymentMethod as ApiPaymentMethod

/**
 * Maps the payment method to its counterpart in the subscribes API models.
 */
fun PaymentMethod.convertToApi(): ApiPaymentMethod {
    // This when has no else branch, so a new PaymentMethod constant won't compile until it is
    // mapped here.
    return when (this) {
        PaymentMethod.SBP -> ApiPaymentMethod.SBP
        PaymentMethod.NEW_CARD -> ApiPaymentMethod.NEW_CARD
        PaymentMethod.EXISTING_CARD -> ApiPaymentMethod.EXISTING_CARD
        PaymentMethod.ACCOUNT -> ApiPaymentMethod.ACCOUNT
    }
}
