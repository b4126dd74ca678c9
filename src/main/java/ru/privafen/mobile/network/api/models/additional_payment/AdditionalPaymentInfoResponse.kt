/*
 * Carries a price and an optional cashback between Android components through hand-written
 * Parcelable code. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order.
 */
package ru.privafen.mobile.network.api.models.additional_payment

import android.os.Parcel
import android.os.Parcelable

data class AdditionalPaymentInfoResponse(
    val price: Double,
    val cashback: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(price)
        // A null cashback is written as a lone 0 flag, so the reader returns null without reading
        // a second int.
        if (cashback != null) {
            parcel.writeInt(1)
            parcel.writeInt(cashback)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AdditionalPaymentInfoResponse> {
        override fun createFromParcel(parcel: Parcel): AdditionalPaymentInfoResponse {
            return AdditionalPaymentInfoResponse(
                parcel.readDouble(),
                // presence flag precedes the optional cashback value
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<AdditionalPaymentInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
