/*
 * Carries an optional delivery-time description from JSON. It is parceled as a single string that
 * may be null.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class GiftCertificate(
    @Json(name = "delivery-time-description")
    val deliveryTimeDescription: String? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<GiftCertificate> {
        override fun createFromParcel(parcel: Parcel): GiftCertificate {
            return GiftCertificate(
                deliveryTimeDescription = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<GiftCertificate?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(deliveryTimeDescription)
    }
}
