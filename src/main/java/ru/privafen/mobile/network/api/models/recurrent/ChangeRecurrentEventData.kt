/*
 * Carries a before-and-after pair of package amount, credits and month period, plus a source and
 * next payment details, and moves them through Android Parcels. The secondary constructor reads
 * fields in the same order that writeToParcel writes them, and CREATOR hands that constructor to
 * the platform.
 */
package ru.privafen.mobile.network.api.models.recurrent

import android.os.Parcel
import android.os.Parcelable

data class ChangeRecurrentEventData(
    val source: String,
    val package_amount_new: Int,
    val package_credits_new: Int,
    val package_amount_period_month_new: Int,
    val package_amount_old: Int,
    val package_credits_old: Int,
    val package_amount_period_month_old: Int,
    val next_payment_date: String,
    val next_payment_moved: Int
) : Parcelable {
    /**
     * Reads must mirror the writeToParcel order: two strings surround seven ints, so reordering
     * either side shifts every later value. A null string in the parcel throws at the not-null
     * assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeInt(package_amount_new)
        parcel.writeInt(package_credits_new)
        parcel.writeInt(package_amount_period_month_new)
        parcel.writeInt(package_amount_old)
        parcel.writeInt(package_credits_old)
        parcel.writeInt(package_amount_period_month_old)
        parcel.writeString(next_payment_date)
        parcel.writeInt(next_payment_moved)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChangeRecurrentEventData> {
        override fun createFromParcel(parcel: Parcel): ChangeRecurrentEventData {
            return ChangeRecurrentEventData(parcel)
        }

        override fun newArray(size: Int): Array<ChangeRecurrentEventData?> {
            return arrayOfNulls(size)
        }
    }

}
