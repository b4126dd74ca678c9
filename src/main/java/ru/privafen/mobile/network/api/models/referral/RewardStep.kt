/*
 * Groups the rewards of one referral step and parcels them as a count followed by each Reward,
 * written in list order.
 */
package ru.privafen.mobile.network.api.models.referral

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class RewardStep(
        @Json(name = "rewards")
        val rewards: List<Reward> = emptyList()
) : Parcelable {
    /**
     * The count read first tells how many Reward entries follow. For three rewards, writeToParcel
     * writes 3 then three Reward blocks, and an empty list is just 0.
     */
    constructor(parcel: Parcel) : this(mutableListOf<Reward>().apply {
        repeat(parcel.readInt()) {
            add(Reward.CREATOR.createFromParcel(parcel))
        }
    })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(rewards.size)
        for(item in rewards) {
            item.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardStep> {
        override fun createFromParcel(parcel: Parcel): RewardStep {
            return RewardStep(parcel)
        }

        override fun newArray(size: Int): Array<RewardStep?> {
            return arrayOfNulls(size)
        }
    }

}
