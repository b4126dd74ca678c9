/*
 * Describes one gender option and writes it to a Parcel as id, title, then emoji; the creator
 * reads them back in that same order.
 */
package ru.privafen.mobile.network.api.models.onboarding

import android.os.Parcel
import android.os.Parcelable

data class OnBoardingGender(
    val id: Int,
    val title: String,
    val emoji: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(emoji)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OnBoardingGender> {
        override fun createFromParcel(parcel: Parcel) = OnBoardingGender(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()
        )

        override fun newArray(size: Int) = Array<OnBoardingGender?>(size) { null }
    }
}
