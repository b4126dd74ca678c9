package ru.privafen.mobile.network.api.models.payment

import android.os.Parcelable
import com.squareup.moshi.Json

abstract class AbstractPaymentData : Parcelable {
    @Json(name = "card-id")
    var cardId: Int? = null

    @Json(name = "save-card")
    var saveCard: Boolean? = null
    var cryptogram: String? = null

    @Json(name = "pay-from-attached-card")
    var payFromAttachedCard = false

    @Transient
    val transientData = TransientPaymentData()


    var method: PaymentMethod? = null
    abstract fun getCostToPay(rublesModeActive: Boolean): Double

    /**
     * A wrapper with card info selects that attached card. Choosing SBP clears cardId and
     * payFromAttachedCard. Any other choice clears both for a new
     * card.
     */
    fun selectPaymentMethod(selectedCard: PaymentCardWrapper) {
        selectedCard.paymentCardInfo?.let {
            cardId = it.id
            payFromAttachedCard = true
            method = PaymentMethod.EXISTING_CARD
        } ?: run {
            if (selectedCard.isSbp) {
                cardId = null
                payFromAttachedCard = false
                method = PaymentMethod.SBP
            } else {
                cardId = null
                payFromAttachedCard = false
                method = PaymentMethod.NEW_CARD
            }
        }
    }
}
