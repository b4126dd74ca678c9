/*
 * Holds the retry prompt of a recurring payment: two texts and two action flags from JSON, plus an
 * isPlus flag set in code. The parcel stores the strings, then three Booleans as 1/0 ints in
 * constructor order, which createFromParcel passes back positionally.
 */
package ru.privafen.mobile.network.api.models.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.Diffable

data class RecurrentDataRetry(
    val title: String,
    val description: String,

    @Json(name = "change-card")
    val changeCard: Boolean = false,
    @Json(name = "charge-now")
    val chargeNow: Boolean = false,
    @Transient
    var isPlus: Boolean = false,
) : Parcelable, Diffable<String> {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeInt(if (changeCard) 1 else 0)
        parcel.writeInt(if (chargeNow) 1 else 0)
        // isPlus is @Transient for JSON but still parceled, so its value survives being parceled.
        parcel.writeInt(if (isPlus) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<RecurrentDataRetry> {
        override fun createFromParcel(parcel: Parcel): RecurrentDataRetry {
            return RecurrentDataRetry(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<RecurrentDataRetry?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * The data-class toString lists all five properties, so changing any of them, including the
     * mutable isPlus, gives a different diffId.
     */
    override val diffId: String get() {
        return toString()
    }
}
