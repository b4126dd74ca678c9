/*
 * Packs a required state, optional payment data and an OK-only flag into a Parcel and rebuilds
 * them, with writeToParcel and createFromParcel using the same field order.
 */
package ru.dalsania.privafen.ui.main.success

import android.os.Parcel
import android.os.Parcelable

import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData

data class SuccessPaymentScreenParam(
    val state: SuccessPaymentBottomDialog.Companion.State,
    val data: AbstractPaymentData? = null,
    val onlyOkButton: Boolean = false
) : Parcelable {

    class ParamCreator : Parcelable.Creator<SuccessPaymentScreenParam> {

        override fun createFromParcel(parcel: Parcel): SuccessPaymentScreenParam {
            // Reads fields in the order writeToParcel wrote them; the !! makes a parcel with a
            // null state throw.
            return SuccessPaymentScreenParam(
                parcel.readParcelable(SuccessPaymentScreenParam::class.java.classLoader)!!,
                parcel.readParcelable(SuccessPaymentScreenParam::class.java.classLoader),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SuccessPaymentScreenParam?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(state, flags)
        dest.writeParcelable(data, flags)
        // The Boolean travels as an Int, and any nonzero value reads back as true.
        dest.writeInt(if (onlyOkButton) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuccessPaymentScreenParam> = ParamCreator()
    }
}
