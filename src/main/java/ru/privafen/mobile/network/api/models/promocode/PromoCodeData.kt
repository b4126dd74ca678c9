/*
 * Carries a promo code's title and type strings as payment data that can pass through a Parcel.
 * The fields are written and read back by position.
 */
package ru.privafen.mobile.network.api.models.promocode

import android.os.Parcel
import android.os.Parcelable
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData

data class PromoCodeData(var title: String?, var promoCodeTypes: List<String> = listOf()) :
    AbstractPaymentData() {

    /**
     * Always reports zero to pay, whichever currency mode is requested.
     */
    override fun getCostToPay(rublesModeActive: Boolean) = 0.0

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The title goes first and the type list second; createFromParcel reads them in this same
        // order, so both sides must change together.
        dest.writeString(title)
        dest.writeStringList(promoCodeTypes)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromoCodeData> = object : Parcelable.Creator<PromoCodeData> {
            override fun createFromParcel(parcel: Parcel): PromoCodeData? = PromoCodeData(
                parcel.readString(),
                parcel.createStringArrayList()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<PromoCodeData?>(size)
        }
    }
}
