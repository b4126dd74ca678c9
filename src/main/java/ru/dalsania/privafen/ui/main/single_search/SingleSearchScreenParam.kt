/*
 * Carries an optional search query and a required source string to the single-search screen,
 * writing both to a Parcel and reading them back in the same order.
 */
package ru.dalsania.privafen.ui.main.single_search

import android.os.Parcel
import android.os.Parcelable

data class SingleSearchScreenParam(
    val searchQuery: String?,
    val source: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(searchQuery)
            writeString(source)
        }
    }

    companion object CREATOR : Parcelable.Creator<SingleSearchScreenParam> {
        override fun createFromParcel(parcel: Parcel): SingleSearchScreenParam {
            return SingleSearchScreenParam(
                searchQuery = parcel.readString(),
                source = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SingleSearchScreenParam?> {
            return arrayOfNulls(size)
        }
    }
}
