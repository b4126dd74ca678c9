/*
 * Defines the payment method types, at present only Card, and converts them to and from the xplat
 * PaymentMethodTypes enum.
 */
package com.yandex.pay.core.data

import com.yandex.xplat.yandex.pay.PaymentMethodTypes

/**
 * The type of payment method.
 */
public enum class PaymentMethodType {
    /**
     * Card payment.
     */
    Card;

    internal companion object {
        internal fun fromXplat(xplat: PaymentMethodTypes): PaymentMethodType {
            // Exhaustive whens on both conversions mean a constant added to either enum must be
            // mapped before the code compiles.
            val result = when (xplat) {
                PaymentMethodTypes.CARD -> Card
            }
            return result
        }
    }

    internal fun toXplat(): PaymentMethodTypes {
        val result = when (this) {
            Card -> PaymentMethodTypes.CARD
        }
        return result
    }
}
