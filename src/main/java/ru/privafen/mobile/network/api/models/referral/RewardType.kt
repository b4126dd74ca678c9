/*
 * Lists referral reward kinds with their JSON names for Moshi, and parcels each constant by its
 * Kotlin name.
 */
package ru.privafen.mobile.network.api.models.referral

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

enum class RewardType: Parcelable {
    @Json(name = "new-icon")
    NEW_ICON,

    @Json(name = "ultra")
    ULTRA,

    @Json(name = "balance")
    BALANCE;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RewardType> {
        override fun createFromParcel(parcel: Parcel): RewardType {
            // valueOf must match the name written by writeToParcel, so renaming a constant breaks
            // reading earlier parcels. An unknown name throws IllegalArgumentException, and a null
            // string throws at the assertion.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RewardType?> {
            return arrayOfNulls(size)
        }
    }
}
