/*
 * Describes one lesson, read from JSON by Moshi and passed between Android components as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel must keep the same field order, because a
 * Parcel is read back strictly in the order it was written.
 */
package ru.privafen.mobile.network.api.models.course

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class LessonModel(
    val id: Int,
    val title: String,
    val description: String?,
    @Json(name = "image-cover") val imageCover: String?,
    val duration: String?,
    val link: String?,
    @Json(name = "saved-position")
    var savedPosition: Long = 0L,
    @Json(name = "is-last-viewed")
    val isLastViewed: Boolean = false,
    val hls: String?,

    @Transient
    var number: Int = 0
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(imageCover)
        dest.writeString(duration)
        dest.writeString(link)
        dest.writeLong(savedPosition)
        // The Boolean is stored as an int, 1 or 0; createFromParcel treats any nonzero value as
        // true.
        dest.writeInt(if (isLastViewed) 1 else 0)
        dest.writeString(hls)
        // number is marked @Transient, so Moshi skips it, but it is still parcelled.
        dest.writeInt(number)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LessonModel> {
        /**
         * title is never null when written, so readString()!! holds for parcels made by
         * writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel) = LessonModel(
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readInt()
        )

        override fun newArray(size: Int) = arrayOfNulls<LessonModel>(size)
    }
}
