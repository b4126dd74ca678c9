/*
 * Maps a JSON offer holding an optional discount percentage and an optional service, and writes it
 * to and reads it from an Android parcel by hand. writeToParcel and CREATOR.createFromParcel must
 * handle the same fields in the same order.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.services.Service

data class SubscriptionChangeOffer(
    @Json(name = "discount-percent")
    val discountPercent: Double? = null,

    @Json(name = "service")
    val service: Service? = null,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<SubscriptionChangeOffer> {
        /**
         * Each nullable field is preceded by an int flag: 0 means null, and any other value means
         * the field's data follows.
         */
        override fun createFromParcel(parcel: Parcel): SubscriptionChangeOffer {
            return SubscriptionChangeOffer(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else Service.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<SubscriptionChangeOffer?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {


        // Writes 0 alone for null, or 1 followed by the value, so the reader knows whether a
        // double follows.
        if(discountPercent == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeDouble(discountPercent)
        }
        if(service == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // Service writes its own fields inline here, so Service.CREATOR must read back exactly
            // what this call writes.
            service.writeToParcel(parcel, flags)
        }
    }
}
