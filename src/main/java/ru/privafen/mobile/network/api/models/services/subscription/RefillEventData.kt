/*
 * Holds the details of a refill-payment event and turns them into an Android Parcel and back by
 * hand. The writer and the reader must match field for field, in the same order and with the same
 * types. The nullable package_amount_old is stored as an int flag, followed by its value only when
 * the value exists. Any change in field order, or adding a field on one side only, shifts every
 * later read.
 */
package ru.privafen.mobile.network.api.models.services.subscription

import android.os.Parcel
import android.os.Parcelable

data class RefillEventData(
    val source: String,
    val package_amount: Float,
    val package_amount_old: Int? = null,
    val package_credits: Int,
    val postpone: Int,
    val next_payment: String,
    val next_payment_moved: Int,
    val promocode: String?,
    val additional_credits_cummulative: Int,
    val additional_credits_cummulative_revenue: Float
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(source)
        parcel.writeFloat(package_amount)
        // A value writes the flag 1 and then the value, so 5 becomes 1,5. A null writes only the
        // flag 0 with no placeholder. The reader therefore reads its second int only when the flag
        // is not zero.
        package_amount_old?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: run {
            parcel.writeInt(0)
        }
        parcel.writeInt(package_credits)
        parcel.writeInt(postpone)
        parcel.writeString(next_payment)
        parcel.writeInt(next_payment_moved)
        // promocode may be null. writeString accepts null, and the reader takes it back without an
        // assertion.
        parcel.writeString(promocode)
        parcel.writeInt(additional_credits_cummulative)
        parcel.writeFloat(additional_credits_cummulative_revenue)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RefillEventData> {
        override fun createFromParcel(parcel: Parcel): RefillEventData {
            // next_payment is asserted non-null on reading, so a null written there fails here.
            return RefillEventData(
                parcel.readString()!!,
                parcel.readFloat(),
                // presence flag followed by the value
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<RefillEventData?> {
            return arrayOfNulls(size)
        }
    }
}
