/*
 * Holds an offer read from JSON (a list of positions, a studios count and a service price) and
 * moves it through an Android Parcel. writeToParcel writes the list length, then each element,
 * then the count and the price. CREATOR reads the same values back in the same order. A change to
 * either side must be mirrored in the other.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class StudiosSubscriptionsOffer(
    @Json(name = "positions") val positions: List<Int>,
    @Json(name = "studios-count") val studiosCount: Int,
    @Json(name = "price-service") val priceService: Double,
) : Parcelable {

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<StudiosSubscriptionsOffer> = object : Parcelable.Creator<StudiosSubscriptionsOffer> {

            override fun createFromParcel(parcel: Parcel) = StudiosSubscriptionsOffer(
                positions = parcel.run {
                    // The length prefix sizes the list and bounds the read loop, so an empty list
                    // is written as 0 and reads back as an empty list.
                    val number = readInt()
                    ArrayList<Int>(number).apply {
                        repeat(number) {
                            add(readInt())
                        }
                    }
                },
                studiosCount = parcel.readInt(),
                priceService = parcel.readDouble()
            )

            override fun newArray(size: Int): Array<StudiosSubscriptionsOffer?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            positions.apply {
                writeInt(this.size)
            }.forEach {
                writeInt(it)
            }
            writeInt(studiosCount)
            writeDouble(priceService)
        }
    }
}
