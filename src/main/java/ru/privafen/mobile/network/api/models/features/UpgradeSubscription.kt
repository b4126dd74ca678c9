/*
 * Holds an upgrade offer parsed from JSON by Moshi under hyphenated keys and passed between
 * Android components as a Parcelable. writeToParcel and the private Parcel constructor must handle
 * the fields in the same order. Each nullable list or number is preceded by an int flag, where 0
 * means null, and the list also carries its size.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.services.Service

data class UpgradeSubscription(
    @Json(name = "is-available")
    val isAvailable: Boolean = false,
    @Json(name = "offer-description")
    val offerDescription: String,
    @Json(name = "is-paid")
    val isPaid: Boolean = false,
    @Json(name = "upgrade-info")
    val upgradeInfo: String?,
    @Json(name = "services")
    val services: List<Service>? = null,
    val discount: Double? = null
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. offerDescription uses !!
     * because writeToParcel always writes the non-null String.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableListOf<Service>().apply {
            val size = parcel.readInt()
            repeat(size) {
                // Each Service consumes exactly what its own writeToParcel wrote, so the next
                // element or the discount flag starts at the right position.
                add(Service.CREATOR.createFromParcel(parcel))
            }
        },
        if (parcel.readInt() != 0) parcel.readDouble() else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (isAvailable) 1 else 0)
        parcel.writeString(offerDescription)
        parcel.writeInt(if (isPaid) 1 else 0)
        parcel.writeString(upgradeInfo)
        // A null list writes only 0, while an empty list writes 1 then size 0 and reads back as an
        // empty list, not null.
        parcel.writeInt(if (services == null) 0 else 1)
        if (services != null) {
            parcel.writeInt(services.size)
            services.forEach {
                it.writeToParcel(parcel, flags)
            }
        }
        // For example, a discount of 0.15 writes 1 then 0.15, while a null discount writes only 0.
        parcel.writeInt(if (discount == null) 0 else 1)
        if (discount != null) {
            parcel.writeDouble(discount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<UpgradeSubscription> {
        override fun createFromParcel(parcel: Parcel): UpgradeSubscription {
            return UpgradeSubscription(parcel)
        }

        override fun newArray(size: Int): Array<UpgradeSubscription?> {
            return arrayOfNulls(size)
        }
    }
}
