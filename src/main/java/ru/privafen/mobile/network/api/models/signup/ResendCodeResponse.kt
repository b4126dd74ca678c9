/*
 * Carries the result of a resend-code request, with the JSON key expires-at mapped to expiredAs.
 * It can be passed between Android components because writeToParcel writes the fields in a fixed
 * order that Creator reads back in that same order.
 */
package ru.privafen.mobile.network.api.models.signup

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable

data class ResendCodeResponse(
    val id: Int,
    val type: String?,
    @Json(name="expires-at")
    val expiredAs: String?,
    val success: Boolean,
    val description: String?
) : Parcelable, Serializable {

    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeString(expiredAs)
        // The Boolean is written as the int 1 or 0, and createFromParcel maps any nonzero value
        // back to true.
        parcel.writeInt(if (success) 1 else 0)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ResendCodeResponse> {
        override fun createFromParcel(parcel: Parcel): ResendCodeResponse {
            return ResendCodeResponse(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt()!=0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ResendCodeResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ResendCodeResponse> = Creator()
    }
}
