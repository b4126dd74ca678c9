/*
 * Lists the ways a payment can be made, with hyphenated lowercase JSON names, and parcels each
 * value as its constant name.
 */
package ru.privafen.mobile.network.api.models.payment

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import java.io.Serializable

enum class PaymentMethod : Parcelable, Serializable {
    @Json(name = "sbp")
    SBP,

    @Json(name = "new-card")
    NEW_CARD,

    @Json(name = "existing-card")
    EXISTING_CARD,

    @Json(name = "account")
    ACCOUNT;

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the constant name, not the JSON name, so valueOf in CREATOR can map it back.
        dest.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethod> = object : Parcelable.Creator<PaymentMethod> {
            override fun createFromParcel(parcel: Parcel): PaymentMethod {
                // Throws if the string is null or names no constant.
                return valueOf(parcel.readString()!!)
            }

            override fun newArray(size: Int): Array<PaymentMethod?> {
                return arrayOfNulls(size)
            }
        }
    }
}
