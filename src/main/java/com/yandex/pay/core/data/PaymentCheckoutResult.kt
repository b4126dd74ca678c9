/*
 * Carries a checkout outcome: payment token, method type, optional last four card digits and card
 * network. It is built only from an xplat PayCheckoutResponse through the internal fromResponse.
 */
package com.yandex.pay.core.data

import android.os.Parcelable
import com.yandex.xplat.yandex.pay.PayCheckoutResponse
import kotlinx.parcelize.Parcelize

@Parcelize
class PaymentCheckoutResult private constructor(
    val token: PaymentToken,
    val type: PaymentMethodType,
    val lastFourDigits: String?,
    val cardNetwork: CardNetwork?,
) : Parcelable {

    companion object {
        internal fun fromResponse(response: PayCheckoutResponse): PaymentCheckoutResult {
            // The card network, passed by position, stays null when the response has no
            // cardNetworks.
            return PaymentCheckoutResult(
                token = PaymentToken.create(response.paymentToken),
                type = PaymentMethodType.fromXplat(response.paymentMethodType),
                lastFourDigits = response.cardLast4,
                response.cardNetworks?.let { CardNetwork.fromXplat(it) },
            )
        }
    }
}
