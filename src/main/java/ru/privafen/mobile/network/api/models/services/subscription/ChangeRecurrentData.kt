/*
 * Request body and payment data for changing a recurring subscription. serviceId, drawType and
 * applyDiscount map to hyphenated JSON keys, while the @Transient fields stay out of the JSON.
 */
package ru.privafen.mobile.network.api.models.services.subscription

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.recurrent.ChangeRecurrentEventData

@Parcelize
data class ChangeRecurrentData(
    @Json(name = "service-id")
    var serviceId: Int,
    @Json(name = "withdraw-type")
    var drawType: String = SubDrawTypeEndOfPeriod.name,
    @Transient
    val eventData: ChangeRecurrentEventData,
    @Json(name = "apply-discount")
    val applyDiscount: Boolean? = null,
    @Transient
    val paymentCost: Double,
    @Transient
    val credits: Int
) : AbstractPaymentData(), Parcelable {
    /**
     * Returns paymentCost regardless of the rubles flag; credits is not read here.
     */
    override fun getCostToPay(rublesModeActive: Boolean): Double = paymentCost
}
