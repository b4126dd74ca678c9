/*
 * Wraps a list of onboarding levels and writes it to a parcel as a count followed by each level's
 * fields, which CREATOR reads back in that same order.
 */
package ru.privafen.mobile.network.api.models.onboarding

import android.os.Parcel
import android.os.Parcelable

data class OnBoardingLevelResponse (val data: List<OnBoardingLevel>) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OnBoardingLevelResponse>{
        override fun createFromParcel(parcel: Parcel): OnBoardingLevelResponse {
            // Size is read first and serves as both the list capacity and the loop count; a size
            // of 0 yields an empty list.
            val size = parcel.readInt()
            val data = ArrayList<OnBoardingLevel>(size)
            for (i in 1 .. size) {
                data.add(OnBoardingLevel.createFromParcel(parcel))
            }
            return OnBoardingLevelResponse(
                data
            )
        }

        override fun newArray(size: Int): Array<OnBoardingLevelResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each level is written inline with no per-item null flag, so the reader calls
        // OnBoardingLevel.createFromParcel exactly size times.
        dest.writeInt(data.size)
        data.forEach {
            it.writeToParcel(dest, flags)
        }
    }


}
