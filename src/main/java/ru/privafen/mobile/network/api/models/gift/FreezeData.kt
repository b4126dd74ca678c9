/*
 * Describes a freeze period with start and end dates taken from JSON, plus a cost and a day count
 * that are marked @Transient. Both of those values are still written to and read from the Parcel
 * in a fixed order.
 */
package ru.privafen.mobile.network.api.models.gift

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData

data class FreezeData(@Json(name = "freezing-start") var freezingStart: String,
                      @Json(name = "freezing-end") var freezingEnd: String,
                      @Transient val cost: Long?,
                      @Transient val days: Int) : AbstractPaymentData() {


    /**
     * A missing cost counts as 0.0, and rublesModeActive is not used, so a cost of 500 gives 500.0
     * either way.
     */
    override fun getCostToPay(rublesModeActive: Boolean): Double = cost?.toDouble() ?: 0.0

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(freezingStart)
        dest.writeString(freezingEnd)

        // Flag 0 means there is no cost. Flag 1 is followed by the long value, and the reader
        // checks the flag before it reads the value.
        if (cost == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(cost)
        }
        dest.writeInt(days)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FreezeData> {
            override fun createFromParcel(parcel: Parcel): FreezeData {
                val _freezingStart = parcel.readString()!!
                val _freezingEnd = parcel.readString()!!
                var _cost: Long? = null
                if (parcel.readInt() != 0) {
                    _cost = parcel.readLong()
                }
                val _days = parcel.readInt()

                return FreezeData(_freezingStart, _freezingEnd, _cost, _days)
            }

            override fun newArray(size: Int): Array<FreezeData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
