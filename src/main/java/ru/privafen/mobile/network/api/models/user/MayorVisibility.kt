/*
 * Two visibility options that Moshi maps from the JSON strings named in @Json, and that travel
 * through a Parcel as the constant's name.
 */
package ru.privafen.mobile.network.api.models.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

enum class MayorVisibility: Parcelable {
    @Json(name = "only-me") ONLY_ME,
    @Json(name = "all-users") ALL_USERS,
    ;

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    class Creator: Parcelable.Creator<MayorVisibility> {
        /**
         * valueOf throws if the read name matches no constant, and the !! throws if the string
         * read is null.
         */
        override fun createFromParcel(src: Parcel) = MayorVisibility.valueOf(src.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<MayorVisibility>(size)
    }

    companion object {
        @JvmField val CREATOR = Creator()
    }
}
