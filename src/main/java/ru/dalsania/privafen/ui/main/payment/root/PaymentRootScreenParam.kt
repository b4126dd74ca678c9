/*
 * Holds the arguments of the payment root screen and flattens them into a Parcel so they can be
 * passed between Android components. writeToParcel writes the fields in a fixed order. The private
 * Parcel constructor, reached through CREATOR, reads them back in that same order. Each list is
 * written as its size followed by its elements. A change to one side must be matched on the other,
 * or every later field is read from the wrong position.
 */
package ru.dalsania.privafen.ui.main.payment.root

import android.os.Parcel
import android.os.Parcelable
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper

data class PaymentRootScreenParam(
    val paymentData: AbstractPaymentData,
    val checkoutScreenType: String,
    val creditOptionList: List<Parcelable>,
    val classModel: ClassModel?,
    val clientBillingData: List<Parcelable>,
    val paymentCardWrapper: PaymentCardWrapper?
) : Parcelable {

    // List elements are taken as read, without null checks
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        paymentData = parcel.readParcelable(PaymentRootScreenParam::class.java.classLoader)!!,
        checkoutScreenType = parcel.readString()!!,
        creditOptionList = mutableListOf<Parcelable?>().also {
            // This is the element count written by writeToParcel. For example, a size of 2 makes
            // the loop read exactly two Parcelables before classModel is read.
            val capacity = parcel.readInt()
            for (i in 0 until capacity) {
                it.add(parcel.readParcelable(PaymentRootScreenParam::class.java.classLoader))
            }
        } as List<Parcelable>,
        classModel = parcel.readParcelable(PaymentRootScreenParam::class.java.classLoader),
        clientBillingData = mutableListOf<Parcelable?>().also {
            val capacity = parcel.readInt()
            for (i in 0 until capacity) {
                it.add(parcel.readParcelable(PaymentRootScreenParam::class.java.classLoader))
            }
        } as List<Parcelable>,
        paymentCardWrapper = parcel.readParcelable(PaymentRootScreenParam::class.java.classLoader)
    )

    /**
     * This write order sets the layout the private constructor expects: paymentData, the type
     * string, the credit list, classModel, the billing list, then the card wrapper.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(paymentData, flags)
        parcel.writeString(checkoutScreenType)
        parcel.writeInt(creditOptionList.size)
        creditOptionList.forEach { parcel.writeParcelable(it, flags) }
        // A null classModel or paymentCardWrapper is written as a null marker and read back as
        // null, which is why those two reads have no non-null assertion.
        parcel.writeParcelable(classModel, flags)
        parcel.writeInt(clientBillingData.size)
        clientBillingData.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeParcelable(paymentCardWrapper, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentRootScreenParam> {
            override fun createFromParcel(parcel: Parcel): PaymentRootScreenParam =
                PaymentRootScreenParam(parcel)

            override fun newArray(size: Int): Array<PaymentRootScreenParam?> =
                Array(size) { null }
        }
    }
}
