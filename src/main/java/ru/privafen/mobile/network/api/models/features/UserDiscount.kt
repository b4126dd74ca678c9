/*
 * Holds a user's discount offer, which Moshi maps from JSON keys with hyphens, and flattens it
 * into a Parcel and back. Each nullable number and the service list are written behind an int
 * flag, 0 for null and 1 for present, so the reader knows whether a value follows.
 * createFromParcel must read the fields in the same order that writeToParcel writes them, or every
 * later read is shifted.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.services.Service

data class UserDiscount(val available: Boolean,
                        @Json(name = "discount-percent") val discountPercent: Float? = null,
                        @Json(name = "discount-amount") val discountAmount: Float? = null,
                        @Json(name = "expire-date") val expireDate: String? = null,
                        @Json(name = "services") val services: List<Service>? = null) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The boolean is stored as an int: true becomes 1, and any nonzero value reads back as
        // true.
        dest.writeInt(if (available) 1 else 0)

        if (discountPercent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(discountPercent)
        }

        if (discountAmount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(discountAmount)
        }

        // writeString accepts null, so expireDate needs no flag of its own.
        dest.writeString(expireDate)

        if (services == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count goes before the items so the reader knows how many to read. For example,
            // two services give flag 1, then size 2, then each Service's own fields.
            dest.writeInt(services.size)
            services.forEach { it.writeToParcel(dest, flags) }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UserDiscount> {
            override fun createFromParcel(parcel: Parcel): UserDiscount {
                val _available = parcel.readInt() != 0
                var _discountPercent: Float? = null
                if (parcel.readInt() != 0) {
                    _discountPercent = parcel.readFloat()
                }
                var _discountAmount: Float? = null
                if (parcel.readInt() != 0) {
                    _discountAmount = parcel.readFloat()
                }
                val _expireDate = parcel.readString()
                var _services: ArrayList<Service>? = null
                if (parcel.readInt() != 0) {
                    val size = parcel.readInt()
                    _services = ArrayList<Service>(size)
                    repeat(size) {
                        // Each element is rebuilt by Service's own creator, which matches the
                        // per-item writeToParcel call made when writing.
                        _services.add(Service.CREATOR.createFromParcel(parcel))
                    }
                }

                return UserDiscount(
                    _available, _discountPercent, _discountAmount,
                    _expireDate, _services
                )
            }

            override fun newArray(size: Int): Array<UserDiscount?> {
                return arrayOfNulls(size)
            }
        }
    }
}
