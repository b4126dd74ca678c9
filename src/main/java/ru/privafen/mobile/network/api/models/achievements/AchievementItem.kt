/*
 * Models one achievement entry decoded from JSON, where each @Json name maps a hyphenated key onto
 * a property, and lets it move between Android components as a Parcelable or through Java
 * serialization. writeToParcel writes the fields in a fixed sequence, and Creator.createFromParcel
 * reads them back in exactly that sequence, so any field added or moved must change in both
 * places. The nullable groupId and the nested group are each preceded by a 0/1 presence flag.
 */
package ru.privafen.mobile.network.api.models.achievements

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable

/**
 * Non-null strings default to empty strings, but the nullable image URLs and dateAchievement have
 * no default and must always be passed when constructing directly.
 */
data class AchievementItem(
    @Json(name = "result")
    val result: String = "",
    @Json(name = "image-locked-png-small-url")
    val imageLockedPngSmallUrl: String?,
    @Json(name = "description-how-to-get")
    val descriptionHowToGet: String = "",
    @Json(name = "image-locked-png-big-url")
    val imageLockedPngBigUrl: String?,
    @Json(name = "description-when-got")
    val descriptionWhenGot: String = "",
    @Json(name = "id")
    val id: String = "",
    @Json(name = "image-unlocked-url")
    val imageUnlockedUrl: String = "",
    @Json(name = "image-unlocked-png-small-url")
    val imageUnlockedPngSmallUrl: String?,
    @Json(name = "title")
    val title: String = "",
    @Json(name = "image-locked-url")
    val imageLockedUrl: String = "",
    @Json(name = "unlocked")
    val unlocked: Boolean = false,
    @Json(name = "image-unlocked-png-big-url")
    val imageUnlockedPngBigUrl: String?,
    @Json(name = "date-achievement")
    val dateAchievement: String?,
    @Json(name = "left-to-unlock")
    val leftToUnlock: Int = 0,
    @Json(name = "total-to-unlock")
    val totalToUnlock: Int = 0,
    @Json(name = "group-id")
    val groupId: Int? = null,
    @Json(name = "achievements-groups")
    val group: AchievementGroupItem? = null,
    @Json(name = "visits-count")
    val visitsCount: Int = 0,
    @Json(name = "used-data-description")
    val usedDataDescription: String? = null,
) : Parcelable, Serializable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AchievementItem> = Creator()
    }

    class Creator : Parcelable.Creator<AchievementItem> {
        override fun createFromParcel(parcel: Parcel): AchievementItem {
            // The !! on non-null fields throws if the parcel holds a null here; parcels written by
            // writeToParcel never do, because those properties are non-null.
            val result: String = parcel.readString()!!
            val imageLockedPngSmallUrl: String? = parcel.readString()
            val descriptionHowToGet: String = parcel.readString()!!
            val imageLockedPngBigUrl: String? = parcel.readString()
            val descriptionWhenGot: String = parcel.readString()!!
            val id: String = parcel.readString()!!
            val imageUnlockedUrl: String = parcel.readString()!!
            val imageUnlockedPngSmallUrl: String? = parcel.readString()
            val title: String = parcel.readString()!!
            val imageLockedUrl: String = parcel.readString()!!
            // Any nonzero int reads as true, matching the 1/0 written for unlocked.
            val unlocked: Boolean = parcel.readInt() != 0
            val imageUnlockedPngBigUrl: String? = parcel.readString()
            val dateAchievement: String? = parcel.readString()
            val leftToUnlock: Int = parcel.readInt()
            val totalToUnlock: Int = parcel.readInt()
            // The flag and the value must both be consumed. A groupId of 5 is stored as the ints
            // 1, 5, and null is stored as a single 0. Reading the wrong count would shift every
            // later field.
            val groupId: Int? = if (parcel.readInt() != 0) parcel.readInt() else null
            // After a flag of 1, the group's own fields follow inline, as written by
            // group.writeToParcel, so its CREATOR reads them from the same parcel position.
            val group: AchievementGroupItem? =
                if (parcel.readInt() != 0) AchievementGroupItem.CREATOR.createFromParcel(
                    parcel
                ) else null
            val visitsCount: Int = parcel.readInt()
            val usedDataDescription: String? = parcel.readString()
            // Arguments are positional and must follow the constructor's parameter order, not the
            // read order. The two orders happen to coincide here.
            return AchievementItem(
                result,
                imageLockedPngSmallUrl,
                descriptionHowToGet,
                imageLockedPngBigUrl,
                descriptionWhenGot,
                id,
                imageUnlockedUrl,
                imageUnlockedPngSmallUrl,
                title,
                imageLockedUrl,
                unlocked,
                imageUnlockedPngBigUrl,
                dateAchievement,
                leftToUnlock,
                totalToUnlock,
                groupId,
                group,
                visitsCount,
                usedDataDescription
            )
        }

        override fun newArray(size: Int): Array<AchievementItem?> {
            // Per the Parcelable.Creator contract, this returns an array of the requested size
            // filled with nulls.
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        // Zero declares that no file descriptors are written into the parcel.
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(result)
            writeString(imageLockedPngSmallUrl)
            writeString(descriptionHowToGet)
            writeString(imageLockedPngBigUrl)
            writeString(descriptionWhenGot)
            writeString(id)
            writeString(imageUnlockedUrl)
            writeString(imageUnlockedPngSmallUrl)
            writeString(title)
            writeString(imageLockedUrl)
            writeInt(if (unlocked) 1 else 0)
            writeString(imageUnlockedPngBigUrl)
            writeString(dateAchievement)
            writeInt(leftToUnlock)
            writeInt(totalToUnlock)
            // Plain writeInt cannot encode null, so a presence flag precedes the value.
            if (groupId == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(groupId)
            }
            if (group == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                // The flags argument is passed through so that the nested group is written under
                // the same conditions as its parent.
                group.writeToParcel(dest, flags)
            }
            writeInt(visitsCount)
            writeString(usedDataDescription)
        }
    }

}
