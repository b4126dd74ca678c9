/*
 * Describes one schedule day (optional date, class types, category ids and popup id) and flattens
 * it to a Parcel by hand. writeToParcel and the private Parcel constructor must handle fields in
 * the same order: the two strings, then a presence flag, count and values for categories, then a
 * presence flag and value for popupId. CREATOR, which Parcelable requires, forwards to that
 * constructor.
 */
package ru.dalsania.privafen.data.galvenor.model

import android.os.Parcel
import android.os.Parcelable

@androidx.annotation.Keep
data class ScreenTypeScheduleDay(val date: String? = null,
                                 val classTypes: String? = null,
                                 val categories: List<Long>? = null,
                                 val popupId: Int? = null) : Parcelable {

    private constructor(parcel: Parcel) : this(parcel.readString(),
        parcel.readString(),
            parcel.readInt().takeIf { it != 0  }?.let {
                mutableListOf<Long>().apply {
                    val count = parcel.readInt()
                    repeat(count) {
                        add(parcel.readLong())
                    }
                }
            },
        if (parcel.readInt() == 0) null else parcel.readInt())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(date)
        dest.writeString(classTypes)
        // For example, categories [5, 9] writes 1, 2, 5, 9, and a null list writes only 0.
        categories?.let {
            dest.writeInt(1)
            dest.writeInt(categories.size)
            categories.forEach { category ->
                dest.writeLong(category)
            }
        } ?: run { dest.writeInt(0) }
        popupId?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: run { dest.writeInt(0) }
    }

    override fun describeContents(): Int = 0

    class Creator : Parcelable.Creator<ScreenTypeScheduleDay> {
        override fun createFromParcel(parcel: Parcel): ScreenTypeScheduleDay =
            ScreenTypeScheduleDay(parcel)

        override fun newArray(size: Int): Array<ScreenTypeScheduleDay?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenTypeScheduleDay> = Creator()
    }
}
