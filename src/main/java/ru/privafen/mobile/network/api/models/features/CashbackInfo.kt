/*
 * Carries one integer cap, read by Moshi from the JSON key max-for-purchase with a constructor
 * default of 0, and passes it through Android Parcels as a single int.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CashbackInfo(
    @Json(name = "max-for-purchase") val maxForPurchase: Int = 0
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CashbackInfo> = object : Parcelable.Creator<CashbackInfo> {
            override fun createFromParcel(parcel: Parcel) = CashbackInfo(parcel.readInt())
            override fun newArray(size: Int) = arrayOfNulls<CashbackInfo>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Writes the only field, and createFromParcel reads it back with one readInt.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(maxForPurchase)
    }
}
