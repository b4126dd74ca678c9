/*
 * Carries the refill screen's arguments across a Parcel: the payment data, the option list, two
 * credit counts and the checkout type. writeToParcel and createFromParcel must use the same field
 * order. That order is paymentData, then the list size followed by each item, then
 * actualCreditsCount, classModelCredit and checkoutScreenType.
 */
package ru.dalsania.privafen.ui.main.payment.refill_credit_bottom_dialog.fm3

import android.os.Parcel
import android.os.Parcelable
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData

data class RefillCreditScreenParam_fm3(
    val paymentData: SubscriptionData,
    val creditOptionList: List<Parcelable>,
    val actualCreditsCount: Int,
    val classModelCredit: Int,
    val checkoutScreenType: String
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefillCreditScreenParam_fm3> = ParamCreator()
    }

    class ParamCreator : Parcelable.Creator<RefillCreditScreenParam_fm3> {
        override fun createFromParcel(parcel: Parcel): RefillCreditScreenParam_fm3 {
            // Each nullable read is forced with !!, so a missing value throws here. The list is
            // rebuilt by first reading its size, then reading that many items. For example, a
            // stored 2 causes two readParcelable calls.
            return RefillCreditScreenParam_fm3(
                paymentData = parcel.readParcelable(RefillCreditScreenParam_fm3::class.java.classLoader)!!,
                creditOptionList = List(
                    size = parcel.readInt()
                ) {
                    parcel.readParcelable<Parcelable>(RefillCreditScreenParam_fm3::class.java.classLoader)!!
                },
                actualCreditsCount = parcel.readInt(),
                classModelCredit = parcel.readInt(),
                checkoutScreenType = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RefillCreditScreenParam_fm3?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(paymentData, flags)
        dest.writeInt(creditOptionList.size)
        creditOptionList.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(actualCreditsCount)
        dest.writeInt(classModelCredit)
        dest.writeString(checkoutScreenType)
    }
}
