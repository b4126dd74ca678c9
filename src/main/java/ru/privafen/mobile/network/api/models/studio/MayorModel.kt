/*
 * Carries a mayor entry: a name, an image URL and whether it is the current user. Moshi maps it
 * from hyphenated JSON keys, and it is Parcelable. Strings are written in declaration order,
 * followed by the nullable Boolean, which createFromParcel reads back in the same sequence.
 */
package ru.privafen.mobile.network.api.models.studio

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class MayorModel(
    @Json(name = "name") val name: String? = null,
    @Json(name = "image-url") val imageUrl: String? = null,
    @Json(name = "its-me") val isItMe: Boolean? = null,
): Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(name)
            writeString(imageUrl)
            // null is written as a single 0. false is written as 1 then 0, and true as 1 then 1.
            if (isItMe == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isItMe) 1 else 0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MayorModel> = object :
            Parcelable.Creator<MayorModel> {
            override fun createFromParcel(parcel: Parcel): MayorModel =
                with(parcel) {
                    MayorModel(
                        name = readString(),
                        imageUrl = readString(),
                        isItMe = readInt().takeIf { it != 0 }?.let { readInt() != 0 }
                    )
                }

            override fun newArray(size: Int): Array<MayorModel?> = arrayOfNulls(size)
        }
    }
}
