/*
 * Holds sign-up credentials mapped from hyphenated JSON keys. writeToParcel writes id, expiresIn
 * and accessToken in that order, and Creator must read them back in exactly the same order.
 */
package ru.privafen.mobile.network.api.models.signup

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable

data class SignUpData(
    val id: String,
    @Json(name = "expires-in")
    val expiresIn: Int,
    @Json(name = "access-token")
    val accessToken: String
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeString(id)
        parcel.writeInt(expiresIn)
        parcel.writeString(accessToken)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<SignUpData> {
        /**
         * The non-null assertions throw if the parcel holds a null string, since id and
         * accessToken are declared non-nullable.
         */
        override fun createFromParcel(parcel: Parcel): SignUpData {
            return SignUpData(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SignUpData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android reads this static field reflectively to rebuild instances, so it must keep the
         * name CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SignUpData> = Creator()
    }
}
