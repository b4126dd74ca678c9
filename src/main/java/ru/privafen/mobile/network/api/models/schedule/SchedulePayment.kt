/*
 * Holds a schedule payment's amount and works out the cost to charge, using a final price kept in
 * the companion object when it applies. That price is shared by every instance, so a caller must
 * assign it before getCostToPay and clear it afterwards, or a later payment may read it.
 */
package ru.privafen.mobile.network.api.models.schedule

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize
import ru.privafen.mobile.network.api.models.book.ScheduleFinalPriceResponse
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.services.subscription.RefillEventData

@Parcelize
class SchedulePayment(
    @Json(name = "schedule-id")
    val scheduleId: Long,
    var amount: Int,
    @Transient
    var refillEventData: RefillEventData? = null,
    @Transient
    var classModel: ClassModel
) : AbstractPaymentData(){

    // The final price only applies when it belongs to this schedule and rubles mode is active
    override fun getCostToPay(rublesModeActive: Boolean): Double {
        // When no final price is stored, the id comparison is against null and never matches, so
        // the amount is used.
        return when(scheduleFinalPriceResponse?.id == scheduleId && rublesModeActive){
            // A matching stored price with a null price still falls back to the amount.
            true -> scheduleFinalPriceResponse?.price ?: amount
            false -> amount
        }.toDouble()
    }

    companion object {
        var scheduleFinalPriceResponse: ScheduleFinalPriceResponse? = null
        fun clearScheduleFinalPrice(){ scheduleFinalPriceResponse = null}
    }
}
