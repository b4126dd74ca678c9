/*
 * Models an onboarding level with a string id and optional display fields. It writes its five
 * strings to a parcel in a fixed order, and through Diffable it exposes a numeric id for comparing
 * items.
 */
package ru.privafen.mobile.network.api.models.onboarding

import android.os.Parcel
import android.os.Parcelable
import ru.privafen.mobile.network.api.models.Diffable

data class OnBoardingLevel(
    val id: String,
    val title: String,
    val description: String?,
    val emoji: String?,
    val color: String?,
) : Parcelable, Diffable<Int> {
    companion object CREATOR : Parcelable.Creator<OnBoardingLevel> {
        /**
         * Only id and title are asserted non-null; description, emoji and color may come back as
         * null.
         */
        override fun createFromParcel(parcel: Parcel): OnBoardingLevel {
            return OnBoardingLevel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OnBoardingLevel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(emoji)
        parcel.writeString(color)
    }

    /**
     * Parses id as a decimal integer, so "12" gives 12; an id that is not numeric throws
     * NumberFormatException.
     */
    override val diffId: Int get() {
        return id.toInt()
    }


}
