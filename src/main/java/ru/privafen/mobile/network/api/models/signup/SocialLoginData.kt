/*
 * Carries a social network name, an account id and a subscribe flag as a Parcelable. Unlike the
 * other models here, it is not Serializable.
 */
package ru.privafen.mobile.network.api.models.signup

import android.os.Parcel
import android.os.Parcelable

data class SocialLoginData(
    val network: String,
    val id: String,
    val subscribe: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(network)
        parcel.writeString(id)
        // subscribe is written as the int 1 or 0, and createFromParcel treats any nonzero value as
        // true.
        parcel.writeInt(if(subscribe) 1 else 0)
    }

    class Creator : Parcelable.Creator<SocialLoginData> {
        /**
         * Both strings are asserted non-null to match the non-nullable network and id properties.
         */
        override fun createFromParcel(parcel: Parcel): SocialLoginData {
            return SocialLoginData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SocialLoginData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SocialLoginData> = Creator()
    }
}
