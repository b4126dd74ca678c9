/*
 * Bundles payment data with a checkout screen type string as a Parcelable, so both can travel
 * between screens.
 */
package ru.dalsania.privafen.ui.main.payment.paymenttype

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData

@Parcelize
data class PaymentTypeScreenParam(
    val paymentData: AbstractPaymentData,
    val checkoutScreenType: String
) : Parcelable
