/*
 * Carries a studio's title and id between screens as a Parcelable, with equality, hash and text
 * form built from both fields.
 */
package ru.dalsania.privafen.ui.main.studio_classes.filters

import android.os.Parcel
import android.os.Parcelable

class StudioClassesFilterScreenParam(val studioTitle: String, val studioId: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The title is written before the id, and the private Parcel constructor must read them back
     * in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(studioTitle)
        parcel.writeInt(studioId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StudioClassesFilterScreenParam) return false

        if (studioTitle != other.studioTitle) return false
        if (studioId != other.studioId) return false

        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combination, so two params with equal title and id hash the same
        // and match in equals.
        var result = studioTitle.hashCode()
        result = 31 * result + studioId.hashCode()
        return result
    }

    override fun toString(): String {
        return "StudioClassesFilterScreenParam(studioTitle=$studioTitle, studioId=$studioId)"
    }


    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StudioClassesFilterScreenParam> {
            override fun createFromParcel(parcel: Parcel): StudioClassesFilterScreenParam {
                return StudioClassesFilterScreenParam(parcel)
            }

            override fun newArray(size: Int): Array<StudioClassesFilterScreenParam?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads the title then the id; a null title in the parcel makes the non-null assertion throw.
     */
    private constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readInt())
}
