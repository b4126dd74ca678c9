/*
 * Presents trial-subscription event data as payment data with a cost of zero in both currency
 * modes, and implements Parcelable by hand. Writing puts only the wrapped event data into the
 * parcel, and the Creator reads it back with the parcelize-generated creator, so the two sides
 * must keep the same layout.
 */
package ru.privafen.mobile.network.api.models.services.subscription

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData

class TrialSubscriptionPayData (
    val eventData: TrialSuccessEventData,
): AbstractPaymentData() {

    override fun getCostToPay(rublesModeActive: Boolean): Double {
        return 0.0 // Нулевая стоимость, так как это пробная подписка
    }

    /**
     * Adds no fields of its own, so the parcel holds exactly what TrialSuccessEventData writes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        eventData.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }


    class Creator : Parcelable.Creator<TrialSubscriptionPayData> {
        override fun createFromParcel(parcel: Parcel): TrialSubscriptionPayData {
            val data = parcelableCreator<TrialSuccessEventData>().createFromParcel(parcel)
            return TrialSubscriptionPayData(data)
        }

        override fun newArray(size: Int): Array<TrialSubscriptionPayData?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TrialSubscriptionPayData> =
            TrialSubscriptionPayData.Creator()
    }
}
