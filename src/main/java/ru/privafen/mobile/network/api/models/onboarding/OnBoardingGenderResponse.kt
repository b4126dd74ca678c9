/*
 * Wraps the gender option list and parcels it as a count followed by each item, reusing the item's
 * own parcel code.
 */
package ru.privafen.mobile.network.api.models.onboarding

import android.os.Parcel
import android.os.Parcelable

data class OnBoardingGenderResponse(
    val data: List<OnBoardingGender>
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(data.size)
        data.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OnBoardingGenderResponse> {
        override fun createFromParcel(parcel: Parcel) = OnBoardingGenderResponse(
            List<OnBoardingGender>(parcel.readInt()) {
                OnBoardingGender.createFromParcel(parcel)
            }
        )

        override fun newArray(size: Int) = Array<OnBoardingGenderResponse?>(size) {
            null
        }
    }
}
