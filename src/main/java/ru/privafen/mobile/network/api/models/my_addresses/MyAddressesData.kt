/*
 * Models one saved address from the addresses API. It is parcelable so Android components can pass
 * it along, and diffable by id. writeToParcel and CREATOR must keep the same field order, because
 * the parcel carries no field names. The raw type string is mapped to a sealed AddressType only
 * when asked for.
 */
package ru.privafen.mobile.network.api.models.my_addresses

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.Diffable

data class MyAddressesData(
    val id: Int,
    val type: String,
    val lat: Double,
    val lng: Double,
    val address: String,
    @Json(name = "account-id") val accountId: Int
) : Parcelable, Diffable<String> {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyAddressesData> = object : Parcelable.Creator<MyAddressesData> {
            // Reads in write order: id, type, lat, lng, address, accountId. A null in either text
            // slot throws.
            override fun createFromParcel(source: Parcel) = MyAddressesData(
                source.readInt(), source.readString()!!, source.readDouble(), source.readDouble(),
                source.readString()!!, source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<MyAddressesData?>(size)
        }

        /**
         * Unknown values, or values in another case, give null rather than a default type.
         */
        fun getAddressType(type: String) = when (type) {
            "work" -> Work
            "home" -> Home
            "other" -> Other
            else -> null
        }
    }

    val addressType get() = getAddressType(type)

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(id)
        writeString(type)
        writeDouble(lat)
        writeDouble(lng)
        writeString(address)
        writeInt(accountId)
    }

    /**
     * Diffing identity is the numeric id as text, so two entries with the same id count as one
     * item even if other fields differ.
     */
    override val diffId get() = id.toString()

    sealed class AddressType
    object Work : AddressType()
    object Home : AddressType()
    object Other : AddressType()
}
