/*
 * Enumerates achievement kinds, each decoded from its JSON string through @Json. When parcelled, a
 * constant is written by its name and restored with valueOf. Renaming a constant breaks parcels
 * already written, and an unknown or null name makes createFromParcel throw.
 */
package ru.privafen.mobile.network.api.models.achievements

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable

enum class AchievementType private constructor(val value: String) : Parcelable, Serializable {
    @Json(name = "mayor")
    MAYOR("mayor"),

    @Json(name = "other")
    OTHER("other");

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AchievementType> = Creator()
    }

    class Creator : Parcelable.Creator<AchievementType> {
        override fun createFromParcel(parcel: Parcel): AchievementType {
            return AchievementType.valueOf(
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<AchievementType?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

}
