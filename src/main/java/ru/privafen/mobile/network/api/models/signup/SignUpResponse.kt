/*
 * Holds a sign-up result mapped from hyphenated JSON keys and can be parcelled for Android. A
 * presence marker lets the optional isNew survive the round trip as null, true or false.
 * writeToParcel and Creator must keep the same field order.
 */
package ru.privafen.mobile.network.api.models.signup

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable

data class SignUpResponse(
    val id: String,
    @Json(name = "expires-in")
    val expiresIn: Int,
    @Json(name = "access-token")
    val accessToken: String,
    @Json(name = "is-new")
    val isNew: Boolean? = null
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(id)
        parcel.writeInt(expiresIn)
        parcel.writeString(accessToken)
        // A null isNew writes only the marker 0. True writes 1 then 1, and false writes 1 then 0.
        if (isNew == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isNew) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SignUpResponse> {
        /**
         * Reads must follow the write order: id, expiresIn, accessToken, then the marker and, when
         * the marker is nonzero, the flag.
         */
        override fun createFromParcel(parcel: Parcel): SignUpResponse {
            return SignUpResponse(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                // a zero marker means isNew was null; otherwise the value follows
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SignUpResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignUpResponse> = Creator()
    }
}
