/*
 * Describes a referral reward of some RewardType with an optional title and amount, mapped from
 * JSON by Moshi and passed through Parcels.
 */
package ru.privafen.mobile.network.api.models.referral

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Reward(
        @Json(name = "type")
        val type: RewardType = RewardType.BALANCE,
        @Json(name = "title")
        val title: String? = "",
        @Json(name = "amount")
        val amount: Int? = 0
) : Parcelable {
    /**
     * The amount is read as a flag int, then the value only when the flag is nonzero. For example,
     * amount 50 is written as 1 then 50, while null is written as a lone 0. The type comes first
     * because writeToParcel writes it first.
     */
    constructor(parcel: Parcel) : this(
            RewardType.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            if(parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        type.writeToParcel(parcel, flags)
        parcel.writeString(title)
        if(amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(amount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Reward> {
        override fun createFromParcel(parcel: Parcel): Reward {
            return Reward(parcel)
        }

        override fun newArray(size: Int): Array<Reward?> {
            return arrayOfNulls(size)
        }
    }

}
