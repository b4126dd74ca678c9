/*
 * Bundles an order with its payment methods, currency and country, and parcels them by hand.
 * writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order: order,
 * method count, each method, then the currency and country enum names. Currency and country
 * default to RUB and RU.
 */
package com.yandex.pay.core.data

import android.os.Parcel
import android.os.Parcelable
import details.PaymentOrderDetails

/**
 * An object that describes an order's details
 *
 * @param order Describes the order. See [Order].
 * @param paymentMethods The payment methods enabled for this order. See [PaymentMethod].
 */
class OrderDetails constructor(
    val order: Order,
    val paymentMethods: List<PaymentMethod>,

    val currencyCode: CurrencyCode = defaultCurrency,
    val countryCode: CountryCode = defaultCountry,
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<OrderDetails> {
        val defaultCurrency: CurrencyCode = CurrencyCode.RUB
        val defaultCountry: CountryCode = CountryCode.RU

        override fun createFromParcel(parcel: Parcel): OrderDetails {
            // Reads the count first and then exactly that many methods. valueOf throws on a name
            // the enum lacks, and !! throws on a null string.
            return OrderDetails(
                order = Order.CREATOR.createFromParcel(parcel),
                paymentMethods = mutableListOf<PaymentMethod>().also { list ->
                    for (i in 0 until checkNotNull(parcel.readInt())) {
                        list.add(PaymentMethod.CREATOR.createFromParcel(parcel))
                    }
                },
                currencyCode = CurrencyCode.valueOf(parcel.readString()!!),
                countryCode = CountryCode.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<OrderDetails?> {
            return arrayOfNulls(size)
        }
    }

    fun toXplat(): PaymentOrderDetails {
        return PaymentOrderDetails(
            order = order,
            currencyCode = currencyCode,
            countryCode = countryCode,
            paymentMethods = paymentMethods
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order goes first because createFromParcel reads it first, through Order.CREATOR.
        order.writeToParcel(parcel, flags)
        // The size precedes the methods so the reader knows how many to read; two methods write 2
        // and then two method records.
        parcel.writeInt(paymentMethods.size)
        paymentMethods.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeString(currencyCode.name)
        parcel.writeString(countryCode.name)
    }
}
