/*
 * Wraps a list of MyAddressesData so it can be parcelled. The parcel holds the item count, then
 * each item in MyAddressesData's own field layout. createFromParcel must therefore read the count
 * first and then exactly that many items. An empty list writes only a zero.
 */
package ru.privafen.mobile.network.api.models.my_addresses

import android.os.Parcel
import android.os.Parcelable

data class MyAddressesResponse(
    val data: List<MyAddressesData>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MyAddressesResponse> = object : Parcelable.Creator<MyAddressesResponse> {
            override fun createFromParcel(source: Parcel): MyAddressesResponse {
                val size = source.readInt()
                return MyAddressesResponse(
                    ArrayList<MyAddressesData>(size).apply { repeat(size) { this += MyAddressesData.CREATOR.createFromParcel(source) } }
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<MyAddressesResponse?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(data.size)
        // Hands this parcel and the same flags to each item, writing the items back to back after
        // the count.
        data.forEach { it.writeToParcel(this, flags) }
    }
}
