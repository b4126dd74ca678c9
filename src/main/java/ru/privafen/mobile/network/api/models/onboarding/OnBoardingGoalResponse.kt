/*
 * Wraps a list of onboarding goals and writes it to a parcel as a count followed by each goal's
 * fields inline. CREATOR rebuilds the list in the same order.
 */
package ru.privafen.mobile.network.api.models.onboarding

import android.os.Parcel
import android.os.Parcelable

data class OnBoardingGoalResponse (val data: List<OnBoardingGoal>) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OnBoardingGoalResponse> {
        override fun createFromParcel(parcel: Parcel): OnBoardingGoalResponse {
            val size = parcel.readInt()
            val data = ArrayList<OnBoardingGoal>(size)
            // The range 1..size runs size times and is empty when size is 0, which yields an empty
            // list.
            for(i in 1 .. size) {
                data.add(OnBoardingGoal.createFromParcel(parcel))
            }
            return OnBoardingGoalResponse(
                data
            )
        }

        override fun newArray(size: Int): Array<OnBoardingGoalResponse?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The count must come first because the reader uses it to size its loop.
        parcel.writeInt(data.size)
        data.forEach {
            it.writeToParcel(parcel, flags)
        }
    }


}
