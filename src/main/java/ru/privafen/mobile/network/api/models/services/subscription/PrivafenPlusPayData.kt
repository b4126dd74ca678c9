/*
 * Holds a subscription payment request that is parcelled between Android screens; only
 * withdrawType reaches the JSON body, as "withdraw-type", because Moshi skips the @Transient
 * fields.
 */
package ru.privafen.mobile.network.api.models.services.subscription

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData

@Parcelize
data class PrivafenPlusPayData(
    @Transient val eventData: PrivafenPlusPayEventData? = null,
    @Transient val paymentCost: Double,
    @Transient val isRenew: Boolean = false,
    @Transient val isManage: Boolean = false,
    @Transient val isFromClassItem: Boolean = false,
    @Transient val isFromSuccessBook: Boolean = false,
    @Transient val hadActiveBalanceOrHistory: Boolean? = null,
    @Json(name = "withdraw-type") val withdrawType: String? = null
) : AbstractPaymentData(), Parcelable {
    /**
     * Returns paymentCost unchanged whatever rublesModeActive is, so no currency conversion
     * happens here.
     */
    override fun getCostToPay(rublesModeActive: Boolean): Double = paymentCost

}
