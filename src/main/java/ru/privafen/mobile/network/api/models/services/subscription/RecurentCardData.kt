/*
 * Describes a recurring card payment for a service: serviceId, drawType and applyDiscount go into
 * JSON under hyphenated keys, while the costs, credits and eventData are @Transient and stay out
 * of it.
 */
package ru.privafen.mobile.network.api.models.services.subscription

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData

@Parcelize
data class RecurentCardData(
    @Json(name = "service-id") var serviceId: String = "",
    @Json(name = "withdraw-type") var drawType: String = SubDrawTypeEndOfPeriod.name,
    @Transient val eventData: RecurentEventData? = null,
    @Json(name = "apply-discount") val applyDiscount: Boolean? = null,
    @Transient val paymentCost: Double,
    @Transient val paymentCostOld: Int? = null,
    @Transient val paymentCostRorRecurrent: Int? = null,
    @Transient val credits: Int
) : AbstractPaymentData(), Parcelable {
    /**
     * Ignores rublesModeActive and returns paymentCost as given.
     */
    override fun getCostToPay(rublesModeActive: Boolean): Double = paymentCost

}
