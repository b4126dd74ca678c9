/*
 * Carries the parameters for a studio classes screen across Android components by writing them to
 * a Parcel and rebuilding them. writeToParcel and ParamCreator.createFromParcel must read and
 * write the fields in the same order and with the same encoding. Any change to one has to be
 * mirrored in the other. The list is prefixed by its size, and each nullable Boolean is written as
 * a presence flag followed by its value.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import android.os.Parcel
import android.os.Parcelable

import ru.privafen.mobile.network.api.models.studios.Studio

data class StudioClassesScreenParam(
    val studioId: Int,
    val title: String,
    val trainerId: String?,
    val instructorTypes: ArrayList<Parcelable>,
    val studio: Studio,
    val needApplyClassesFilter: Boolean?,
    val needApplyStudiosClassesTypesFilter: Boolean?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(studioId)
        dest.writeString(title)
        dest.writeString(trainerId)
        // The count goes first so the reader knows how many items to read back.
        dest.writeInt(instructorTypes.size)
        for (type in instructorTypes) {
            dest.writeParcelable(type, flags)
        }
        dest.writeParcelable(studio, flags)
        // null is written as a single 0. true is written as 1 then 1, and false as 1 then 0.
        if (needApplyClassesFilter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (needApplyClassesFilter != false) 1 else 0)
        }
        if (needApplyStudiosClassesTypesFilter == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (needApplyStudiosClassesTypesFilter != false) 1 else 0)
        }

    }

    class ParamCreator : Parcelable.Creator<StudioClassesScreenParam> {
        override fun createFromParcel(parcel: Parcel): StudioClassesScreenParam {
            val studioId = parcel.readInt()
            val title: String? = parcel.readString()
            val trainerId = parcel.readString()
            val instructorTypesSize = parcel.readInt()
            val instructorTypes = ArrayList<Parcelable>(instructorTypesSize)
            // A size of 0 gives an empty range, so nothing is read.
            for (i in 1..instructorTypesSize) {
                instructorTypes.add(parcel.readParcelable(StudioClassesScreenParam::class.java.classLoader))
            }
            // Throws if the studio entry comes back null.
            val studio = parcel.readParcelable<Studio>(StudioClassesScreenParam::class.java.classLoader)!!
            // The second readInt runs only when the presence flag is non-zero, which matches the
            // writer.
            val needApplyClassesFilter: Boolean? = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val needApplyStudiosClassesTypesFilter = if (parcel.readInt() != 0) { parcel.readInt() != 0 } else {
                null
            }
            return StudioClassesScreenParam(
                studioId,
                title!!,
                trainerId,
                instructorTypes,
                studio,
                needApplyClassesFilter,
                needApplyStudiosClassesTypesFilter
            )
        }

        override fun newArray(size: Int): Array<StudioClassesScreenParam?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParamCreator()
    }
}
