/*
 * Payment data that costs zero in every mode and holds no state. Parceling writes one placeholder
 * int, and unparceling reads it back to build a fresh instance.
 */
package ru.privafen.mobile.network.api.models

import android.os.Parcel
import android.os.Parcelable
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData

class WelcomeOffer : AbstractPaymentData {

    override fun getCostToPay(rublesModeActive: Boolean): Double {
        return 0.0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    constructor()

    class Creator : Parcelable.Creator<WelcomeOffer> {
        override fun createFromParcel(parcel: Parcel): WelcomeOffer {
            // This read matches the int written in writeToParcel, so any later parcel data stays
            // aligned.
            parcel.readInt()
            return WelcomeOffer()
        }

        override fun newArray(i: Int): Array<WelcomeOffer?> {
            return arrayOfNulls(i)
        }
    }

    companion object {

        /**
         * JvmField makes CREATOR a static field, which is where Parcelable lookups expect it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<WelcomeOffer> = Creator()
    }
}
