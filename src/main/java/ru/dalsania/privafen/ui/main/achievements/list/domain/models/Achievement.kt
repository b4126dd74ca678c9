/*
 * Holds one achievement for the achievements list and lets it travel between Android components as
 * a Parcelable. The secondary constructor rebuilds an instance by reading fields in exactly the
 * order writeToParcel writes them, and CREATOR hands that constructor to the framework. Adding,
 * removing or reordering a property means changing both places at the same position, or every
 * later field is read from the wrong slot.
 */
package ru.dalsania.privafen.ui.main.achievements.list.domain.models

import android.os.Parcel
import android.os.Parcelable
import ru.privafen.mobile.network.api.models.achievements.AchievementType

data class Achievement(
    val id: String,
    val title: String,
    val result: String,
    val imageLockedPngSmallUrl: String?,
    val descriptionHowToGet: String,
    val imageLockedPngBigUrl: String?,
    val descriptionWhenGot: String,
    val imageUnlockedUrl: String,
    val imageUnlockedPngSmallUrl: String?,
    val imageLockedUrl: String,
    val unlocked : Boolean,
    val imageUnlockedPngBigUrl: String?,
    val dateAchievement: String?,
    val leftToUnlock: Int,
    val totalToUnlock : Int,
    val bgColor: String?,
    val visitsCount: Int = 0,
    val usedDataDescription: String? = null,
    var type: AchievementType? = AchievementType.OTHER
) : Parcelable {

    /**
     * Reads back the layout that writeToParcel produces. Each non-null field uses !!, so a parcel
     * holding null in one of those slots throws NullPointerException. The unlocked flag is read as
     * an int, and any non-zero value counts as unlocked.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readParcelable(Achievement::class.java.classLoader)
    ) {
    }

    /**
     * Writes every property in constructor order, including type, so a round trip keeps all
     * fields. The Boolean is stored as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(result)
        parcel.writeString(imageLockedPngSmallUrl)
        parcel.writeString(descriptionHowToGet)
        parcel.writeString(imageLockedPngBigUrl)
        parcel.writeString(descriptionWhenGot)
        parcel.writeString(imageUnlockedUrl)
        parcel.writeString(imageUnlockedPngSmallUrl)
        parcel.writeString(imageLockedUrl)
        parcel.writeInt(if (unlocked) 1 else 0)
        parcel.writeString(imageUnlockedPngBigUrl)
        parcel.writeString(dateAchievement)
        parcel.writeInt(leftToUnlock)
        parcel.writeInt(totalToUnlock)
        parcel.writeString(bgColor)
        parcel.writeInt(visitsCount)
        parcel.writeString(usedDataDescription)
        parcel.writeParcelable(type, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Framework entry point used to recreate single instances and arrays from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<Achievement> {
        override fun createFromParcel(parcel: Parcel): Achievement {
            return Achievement(parcel)
        }

        override fun newArray(size: Int): Array<Achievement?> {
            return arrayOfNulls(size)
        }
    }
}
