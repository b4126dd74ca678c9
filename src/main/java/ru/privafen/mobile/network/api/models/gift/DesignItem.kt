/*
 * Holds one certificate design parsed by Moshi, with the hyphenated preview key mapped to
 * imagePreview, and carries it between Android components as a Parcelable. writeToParcel writes
 * the five strings in declaration order and CREATOR reads them back in that same order, so both
 * must change together.
 */
package ru.privafen.mobile.network.api.models.gift

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class DesignItem(
    val id: String = "",
    val image: String = "",
    @Json(name = "image-preview") val imagePreview: String? = null,
    val type: String = "",
    val name: String = ""
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DesignItem> = object : Parcelable.Creator<DesignItem> {
            // Only the third string may be null; a null in any other position makes the non-null
            // assertion throw.
            override fun createFromParcel(parcel: Parcel) = DesignItem(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<DesignItem?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(image)
        dest.writeString(imagePreview)
        dest.writeString(type)
        dest.writeString(name)
    }
}
