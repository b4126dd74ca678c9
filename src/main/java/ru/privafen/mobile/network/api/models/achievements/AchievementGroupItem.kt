/*
 * Holds one achievement group decoded from JSON by Moshi, with hyphenated keys mapped to
 * properties, and lets it cross Android components via Parcel. The Creator must read fields in the
 * same order writeToParcel writes them.
 */
package ru.privafen.mobile.network.api.models.achievements

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable

data class AchievementGroupItem(
    val id: Int,
    val title: String,

    @Json(name = "additional-text")
    val additionalText: String,

    @Json(name = "bg-color")
    val bgColor: String? = null,

    val position: Int,

    @Json(name = "type")
    val type: AchievementType = AchievementType.OTHER,

    @Json(name = "achievements-count")
    val achievementsCount: Int = 0
) : Parcelable, Serializable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AchievementGroupItem> = Creator()
    }

    class Creator : Parcelable.Creator<AchievementGroupItem> {
        override fun createFromParcel(parcel: Parcel): AchievementGroupItem {
            // The two non-null asserts mean a parcel holding null for title or additionalText
            // throws here.
            return AchievementGroupItem(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt(),
                AchievementType.CREATOR.createFromParcel(parcel),
                parcel.readInt())
        }

        override fun newArray(size: Int): Array<AchievementGroupItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(additionalText)
        // A null bgColor is written as null and read back as null by readString.
        dest.writeString(bgColor)
        dest.writeInt(position)
        // The type's fields are written inline, so AchievementType.CREATOR reads them back at this
        // same position.
        type.writeToParcel(dest, flags)
        dest.writeInt(achievementsCount)
    }
}
