/*
 * Carries payment data and a child-mode flag to the add-card payment screen through a Parcel.
 * createFromParcel must read fields in the order writeToParcel writes them: payment data first,
 * then the flag.
 */
package ru.dalsania.privafen.ui.main.payment

import android.os.Parcel
import android.os.Parcelable
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData

data class AddCardPaymentScreenParam(val paymentData: AbstractPaymentData, val isChildMode: Boolean = false) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(paymentData, flags)
        // The flag is written as an int, and the reader treats any nonzero value as true.
        writeInt(if (isChildMode) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<AddCardPaymentScreenParam> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            AddCardPaymentScreenParam(
                readParcelable<AbstractPaymentData>(AddCardPaymentScreenParam::class.java.classLoader)!!,
                readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<AddCardPaymentScreenParam?> = arrayOfNulls(size)
    }
}
