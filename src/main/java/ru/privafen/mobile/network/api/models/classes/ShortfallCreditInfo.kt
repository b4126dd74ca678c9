/*
 * Holds a purchase's missing and full price in credits, parsed from JSON through Moshi field names
 * and passed as a Parcelable. writeToParcel writes the shortfall, then a 0/1 presence flag, then
 * the price only when it is non-null. The private factory reads in that same order, so the two
 * must change together.
 */
package ru.privafen.mobile.network.api.models.classes

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class ShortfallCreditInfo(
    @Json(name = "missing-price-in-credits") val shortfallCreditInfo: Int = 0,
    @Json(name = "purchase-price") val purchasePrice: Int? = 0
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(shortfallCreditInfo)

            when (purchasePrice) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(purchasePrice)
                }
            }
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShortfallCreditInfo> {
        override fun createFromParcel(parcel: Parcel): ShortfallCreditInfo {
            return ShortfallCreditInfo(parcel)
        }

        override fun newArray(size: Int): Array<ShortfallCreditInfo?> {
            return arrayOfNulls(size)
        }
    }
}

private fun ShortfallCreditInfo(parcel: Parcel): ShortfallCreditInfo {
    return ShortfallCreditInfo(
        parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() }
    )

}
