/*
 * Holds a welcome offer parsed from JSON and passed between Android components as a Parcelable.
 * writeToParcel writes the five fields in declaration order, and the private constructor reads
 * them back in that order. Dates stay raw strings, and null passes through writeString and
 * readString.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class WelcomeOffer(
    @Json(name = "expire-date")
    val expireDate: String? = null,
    @Json(name = "days-of-offer-availability")
    val daysOfOfferAvailability: Int = 0,
    @Json(name = "credits-left")
    val creditsLeft: Int = 0,
    @Json(name = "credits-expire-date")
    val creditsExpireDate: String? = null,
    val activated: Boolean = false
) : Parcelable {
    /**
     * There are no type tags, so swapping two reads or writes would silently put values into the
     * wrong fields.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expireDate)
        parcel.writeInt(daysOfOfferAvailability)
        parcel.writeInt(creditsLeft)
        parcel.writeString(creditsExpireDate)
        // True is written as 1 and false as 0, and any non-zero int reads back as true.
        parcel.writeInt(if (activated) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WelcomeOffer> {
        override fun createFromParcel(parcel: Parcel): WelcomeOffer {
            return WelcomeOffer(parcel)
        }

        override fun newArray(size: Int): Array<WelcomeOffer?> {
            return arrayOfNulls(size)
        }
    }
}
