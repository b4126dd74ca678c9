/*
 * Describes paper certificate availability: a description that defaults to empty and an optional
 * list of delivery days marked as disabled. It is parceled as the description string followed by
 * the string list, in that order.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PaperCertificateAvailability(
    val description: String = "",

    @Json(name = "disabled-delivery-days")
    val disabledDeliveryDays: List<String>? = null,
): Parcelable {
    companion object CREATOR: Parcelable.Creator<PaperCertificateAvailability> {
        override fun createFromParcel(parcel: Parcel): PaperCertificateAvailability {
            return PaperCertificateAvailability(
                description = parcel.readString()!!,
                disabledDeliveryDays = parcel.createStringArrayList()
            )
        }

        override fun newArray(size: Int): Array<PaperCertificateAvailability?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(description)
        dest.writeStringList(disabledDeliveryDays)
    }

}
