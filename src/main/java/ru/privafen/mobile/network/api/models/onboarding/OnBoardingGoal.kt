/*
 * Models an onboarding goal and writes it to a parcel as id, title, description and emoji, which
 * CREATOR reads back in that order.
 */
package ru.privafen.mobile.network.api.models.onboarding

import android.os.Parcel
import android.os.Parcelable

data class OnBoardingGoal(
    val id: Int,
    val title: String,
    val description: String,
    val emoji: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OnBoardingGoal> {
        /**
         * Title and description are asserted non-null, so a parcel holding null in either slot
         * throws NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel): OnBoardingGoal {
            return OnBoardingGoal(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OnBoardingGoal?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeString(description)
        // Emoji may be null: writeString stores the null and readString returns it as null.
        parcel.writeString(emoji)
    }


}
