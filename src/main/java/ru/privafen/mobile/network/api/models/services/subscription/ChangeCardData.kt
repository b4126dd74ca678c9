/*
 * Payment data for changing a card, carrying only the isPlus flag.
 */
package ru.privafen.mobile.network.api.models.services.subscription

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData

@Parcelize
data class ChangeCardData(
    val isPlus: Boolean = false
) : AbstractPaymentData(), Parcelable {
    /**
     * Always zero, so a card change reports no cost in either currency mode.
     */
    override fun getCostToPay(rublesModeActive: Boolean): Double = 0.0
}
