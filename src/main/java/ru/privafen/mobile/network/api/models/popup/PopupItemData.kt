/*
 * Describes one popup entry that Moshi builds from hyphenated JSON keys and that Android can pass
 * in a Parcel. writeToParcel and Creator.createFromParcel form a pair: both handle the seven
 * strings and then the flag in the same order, so changing one means changing the other.
 */
package ru.privafen.mobile.network.api.models.popup

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable

data class PopupItemData(
    val id: String,
    val title: String? = null,
    val subtitle: String? = null,
    val text: String? = null,
    @Json(name = "image-url")
    val imageUrl: String? = null,
    @Json(name = "button-text")
    val buttonText: String? = null,
    @Json(name = "button-link")
    val buttonLink: String? = null,
    @Json(name = "show-for-new")
    val showForNew: Boolean = false
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(title)
        dest.writeString(subtitle)
        dest.writeString(text)
        dest.writeString(imageUrl)
        dest.writeString(buttonText)
        dest.writeString(buttonLink)
        // The flag is written as 1 or 0, and createFromParcel treats any nonzero int as true.
        dest.writeInt(if(showForNew) 1 else 0)
    }

    class Creator : Parcelable.Creator<PopupItemData> {
        override fun createFromParcel(parcel: Parcel): PopupItemData {
            // Reads in write order; id is forced non-null with !!, so a null first string throws
            // NullPointerException here.
            return PopupItemData(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PopupItemData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PopupItemData> = Creator()
    }
}
