/*
 * Carries a studio and one photo URL as a Parcelable, so both can travel in a Bundle or Intent.
 * writeToParcel writes the studio and then the URL, and ParamCreator reads them back in that same
 * order. Equality and hashing cover both fields.
 */
package ru.dalsania.privafen.ui.main.studio_item.photo_view

import android.os.Parcel
import android.os.Parcelable

import ru.privafen.mobile.network.api.models.studios.Studio

class StudioPhotoScreenParam(
    val studio: Studio,
    val photoUrl: String
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StudioPhotoScreenParam> = ParamCreator()
    }

    class ParamCreator: Parcelable.Creator<StudioPhotoScreenParam> {
        override fun createFromParcel(parcel: Parcel): StudioPhotoScreenParam {
            // Reads must follow the write order in writeToParcel, and the class loader lets
            // readParcelable find the Studio class.
            val studio = parcel.readParcelable<Studio>(StudioPhotoScreenParam::class.java.classLoader)
            val photo = parcel.readString()
            // A parcel missing either value throws NullPointerException here.
            return StudioPhotoScreenParam(studio!!, photo!!)
        }

        override fun newArray(size: Int): Array<StudioPhotoScreenParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StudioPhotoScreenParam) return false

        if (studio != other.studio) return false
        if (photoUrl != other.photoUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = studio.hashCode()
        // For example, a studio hash of 2 and a URL hash of 5 give 31 * 2 + 5 = 67.
        result = 31 * result + photoUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "StudioPhotoScreenParam(studio=$studio, photoUrl=$photoUrl)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(studio, flags)
        dest.writeString(photoUrl)
    }
}
