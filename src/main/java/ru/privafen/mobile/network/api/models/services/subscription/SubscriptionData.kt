/*
 * Subscription payment data, mapped to JSON by Moshi under hyphenated keys and made parcelable
 * through Parcelize. refillEventData and paymentCost are marked @Transient, so Moshi leaves them
 * out of JSON. They are used to work out the cost to pay.
 */
package ru.privafen.mobile.network.api.models.services.subscription

import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData

@Parcelize
data class SubscriptionData(
    @Json(name = "service-id")
    var serviceId: Int? = null,
    var credits: Int,
    @Json(name = "activation-date")
    var activationDate: String = "",
    @Json(name = "reschedule-payment")
    var reschedulePayment: Boolean = false,
    var paymentType: String = "",
    @Transient
    var refillEventData: RefillEventData? = null,
    @Transient
    val paymentCost: Double,
    var accountId: String? = null
) : AbstractPaymentData() {
    /**
     * Uses the refill package amount, widened to Double, whenever refill data exists, and
     * otherwise uses paymentCost. For example, 299.5f gives 299.5. rublesModeActive is not used.
     */
    override fun getCostToPay(rublesModeActive: Boolean): Double {
        return refillEventData?.package_amount?.toDouble() ?: paymentCost
    }
}
