/*
 * Holds a trainer's id, name, description and photo, and implements Parcelable by hand. Both sides
 * use the order id, name, description, photo. Changing one side without the other breaks
 * unparcelling.
 */
package ru.privafen.mobile.network.api.models.course

import android.os.Parcel
import android.os.Parcelable

data class TrainerModel(
    val id: Int,
    val name: String,
    val description: String?,
    val photo: String?
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(photo)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TrainerModel> {
        override fun createFromParcel(parcel: Parcel) = TrainerModel(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<TrainerModel>(size)
    }
}
