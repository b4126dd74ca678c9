/*
 * Lists the discount kinds, which Moshi maps from the JSON strings "percent" and "duration". Each
 * constant is parceled by writing its Kotlin name and restored with valueOf.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable

enum class FitstarsDiscontType:  Parcelable, Serializable {
    /** скидка = проценты */
    @Json(name = "percent")
    PERCENT,

    /** скидка = продление действия абонемента */
    @Json(name = "duration")
    DURATION;

    companion object CREATOR: Parcelable.Creator<FitstarsDiscontType> {
        override fun createFromParcel(parcel: Parcel): FitstarsDiscontType {
            // valueOf throws on a string that matches no constant, and the !! throws on null.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FitstarsDiscontType?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This writes the constant name, such as "PERCENT", not the lowercase JSON name.
        dest.writeString(name)
    }

}
