/*
 * Carries the 3-D Secure page, its base URL, the payment data and the transaction id to the dialog
 * as parcelable arguments.
 */
package ru.dalsania.privafen.ui.main.payment.card_payment_3ds

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData

@Parcelize
data class CardPayment3DSScreenParam(
    val baseUrl: String,
    val url: String,
    val paymentData: AbstractPaymentData,
    val transactionId : Long
) : Parcelable
