/*
 * Wraps one payment choice (saved card info, a new-card flag or an SBP flag) for diffable lists,
 * and writes and reads it through a Parcel by hand.
 */
package ru.privafen.mobile.network.api.models.payment

import android.os.Parcel
import android.os.Parcelable
import ru.privafen.mobile.network.api.models.Diffable
import ru.privafen.mobile.network.api.models.user.PaymentCardInfo

data class PaymentCardWrapper(
    val paymentCardInfo: PaymentCardInfo?,
    val isNewCard: Boolean = false,
    val isSbp: Boolean = false
) : Parcelable, Diffable<String> {

    /**
     * Also true for saved card info whose type string is "SBP", not only for the isSbp flag.
     */
    val isPaymentMethodSbp: Boolean
        get() = isSbp || paymentCardInfo?.type == "SBP"

    override val diffId: String
        get() = toString()

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // A 0/1 marker comes before the card so createFromParcel knows whether to read one; the
        // order of writes here must match its reads.
        dest.writeInt(if (paymentCardInfo == null) 0 else 1)
        paymentCardInfo?.writeToParcel(this, flags)
        dest.writeInt(if (isNewCard) 1 else 0)
        dest.writeInt(if (isSbp) 1 else 0)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentCardWrapper> = object : Parcelable.Creator<PaymentCardWrapper> {
            override fun createFromParcel(parcel: Parcel): PaymentCardWrapper = with(parcel) {
                PaymentCardWrapper(
                    if (readInt() == 0) null else PaymentCardInfo.CREATOR.createFromParcel(this),
                    readInt() != 0,
                    readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PaymentCardWrapper?> = arrayOfNulls(size)
        }
    }
}
