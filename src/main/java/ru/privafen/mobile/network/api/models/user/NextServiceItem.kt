/*
 * Holds an optional service id, title and credit count, read from JSON and passed through Parcels,
 * where each nullable Int is written as a 0 or 1 presence flag followed by the value only when
 * present.
 */
package ru.privafen.mobile.network.api.models.user

import android.os.Parcel
import android.os.Parcelable

data class NextServiceItem(
    val id: Int? = null,
    val title: String? = null,
    val credits: Int? = null,
) :Parcelable{
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        id?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        dest.writeString(title)
        credits?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<NextServiceItem> {
        /**
         * Reads in the same order writeToParcel writes; for example, id = 5 arrives as flag 1 then
         * 5, while a flag of 0 yields null and no value is read.
         */
        override fun createFromParcel(source: Parcel) = NextServiceItem(
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            if (source.readInt() == 0) null else source.readInt(),
        )

        override fun newArray(size: Int) = arrayOfNulls<NextServiceItem>(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
