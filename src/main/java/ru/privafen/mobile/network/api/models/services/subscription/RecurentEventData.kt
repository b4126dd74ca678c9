/*
 * Holds the details of a recurring-payment event and turns them into an Android Parcel and back by
 * hand. writeToParcel and createFromParcel must handle the fields in the same order, and promocode
 * is the only field allowed to be null.
 */
package ru.privafen.mobile.network.api.models.services.subscription

import android.os.Parcel
import android.os.Parcelable

data class RecurentEventData(
    val source: String,
    val package_period_month: Int,
    val next_payment_date: String,
    val promocode: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeInt(package_period_month)
        parcel.writeString(next_payment_date)
        parcel.writeString(promocode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Reads the fields in the order they were written. A null source or next_payment_date fails on
     * the non-null assertion.
     */
    companion object CREATOR : Parcelable.Creator<RecurentEventData> {
        override fun createFromParcel(parcel: Parcel): RecurentEventData {
            return RecurentEventData(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RecurentEventData?> {
            return arrayOfNulls(size)
        }
    }
}
