/*
 * Holds payment-flow state: card data, a payment response, cashback and discount values and a
 * promo flag. It travels between Android components as a Parcelable. writeToParcel writes each
 * nullable field as a 0/1 presence int followed by its value, and CREATOR reads them back in that
 * same order, so the two must change together. getActualCashback uses haveCashbackBonus to pick
 * which cashback to show.
 */
package ru.privafen.mobile.network.api.models.payment

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import ru.privafen.mobile.network.api.models.services.subscription.AddCardData

class TransientPaymentData(
    var child: AddCardData? = null,
        /** Respond из платежа*/
        var successPaymentResponse: SuccessPaymentResponse? = null,
        /**кешбек рассчитываемый с учетом бонусными баллами*/
        var cashbackWithBonus: Int? = null,
        var cashbackDefault: Int? = null,
        var isOtherFmModePromocode: Boolean = false,
        var discountBasePercent: Int? = null) : Parcelable
{
    // Example: bonus 50 and default 30 gives 50; bonus 30 and default 30 gives 30; a default of 0
    // or null with no bonus gives null.
    fun getActualCashback() = when {
        haveCashbackBonus() -> cashbackWithBonus
        (cashbackDefault ?: 0) > 0 -> cashbackDefault
        else -> null
    }

    // A bonus equal to the default counts as no bonus, so the default branch applies.
    fun haveCashbackBonus():Boolean = cashbackWithBonus != null && cashbackWithBonus != 0 && cashbackWithBonus != cashbackDefault

    // The field order here must match the constructor arguments read in createFromParcel.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (child == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            child!!.writeToParcel(dest, flags)
        }
        if (successPaymentResponse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            successPaymentResponse!!.writeToParcel(dest, flags)
        }
        if (cashbackWithBonus == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cashbackWithBonus!!)
        }
        if (cashbackDefault == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cashbackDefault!!)
        }
        // The flag is not nullable, so it has no presence int; any non-zero value reads back as
        // true.
        dest.writeInt(if (isOtherFmModePromocode) 1 else 0)
        if (discountBasePercent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(discountBasePercent!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TransientPaymentData> {
            override fun createFromParcel(parcel: Parcel): TransientPaymentData {
                // Kotlin evaluates the arguments left to right, so each presence int is read just
                // before its value.
                return TransientPaymentData(
                    if (parcel.readInt() == 0) null else parcelableCreator<AddCardData>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcelableCreator<SuccessPaymentResponse>().createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<TransientPaymentData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
