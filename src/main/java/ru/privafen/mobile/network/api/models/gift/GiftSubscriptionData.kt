/*
 * Holds one gift subscription order. The JSON-mapped fields describe the buyer, the recipient,
 * delivery and packaging, while the @Transient fields carry prices and flags that are kept out of
 * the serialized body. As an AbstractPaymentData it reports the amount to pay through getCostToPay
 * and travels between Android components as a Parcelable. writeToParcel and
 * Creator.createFromParcel rely on the same field order and the same encoding for nullable Ints,
 * so any added or reordered field has to change in both places together.
 */
package ru.privafen.mobile.network.api.models.gift

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData

data class GiftSubscriptionData (

    @Json(name = "variant-id")
    var variantId: Int? = null,

    @Json(name = "buyers_email")
    var buyersEmail: String = "",

    @Json(name = "buyers_phone")
    var buyersPhone: String = "",

    @Json(name = "recipient_phone")
    var recipientPhone: String = "",

    @Json(name = "recipient_email")
    var recipientEmail: String = "",

    @Json(name = "delivery_type")
    var deliveryType: String = "",

    @Json(name = "delivery_address")
    var deliveryAddress: String = "",

    @Json(name = "delivery_date")
    var deliveryDate: String? = null,

    @Json(name = "delivery_time")
    var deliveryTime: String? = null,

    var notes: String? = null,
    var wish: String? = null,

    @Json(name = "design_type")
    var designType: Int? = null,

    var quantity: Int = 1,

    @Json(name = "package_type")
    var packageType: String? = null,

    @Transient
    var discountPercent: Int = 0,
    @Transient
    var subscriptionDuration: Int = 0,
    @Transient
    var isOnlineGift: Boolean = true,

    @Transient
    val paymentCost: Double,

    @Transient
    val boxCost: Int,

    @Transient
    var priceOneGiftWithDiscount: Double,


    @Transient
    val deliveryPrice: Double

) : AbstractPaymentData() {

    companion object {
        const val DELIVERY_TYPE_COURIER = "courier"
        const val DELIVERY_TYPE_PICKUP = "pickup"
        const val DELIVERY_TYPE_ELECTRONIC = "electronic"

        const val PACKAGE_TYPE_BOX = "box"

        @JvmField
        val CREATOR: Parcelable.Creator<GiftSubscriptionData> = Creator()
    }

    /**
     * Ignores rublesModeActive and returns the stored paymentCost unchanged, so the caller gets
     * the same figure in either mode.
     */
    override fun getCostToPay(rublesModeActive: Boolean): Double {
        return paymentCost
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flag: Int) = with(parcel) {
        // A nullable Int is written as a presence flag, 0 for absent and 1 for present, followed
        // by the value only when it is present.
        if (variantId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(variantId!!)
        }
        // The reader asserts non-null for these six strings, which holds because their declared
        // types are non-null String.
        writeString(buyersEmail)
        writeString(buyersPhone)
        writeString(recipientPhone)
        writeString(recipientEmail)
        writeString(deliveryType)
        writeString(deliveryAddress)
        writeString(deliveryDate)
        writeString(deliveryTime)
        writeString(notes)
        writeString(wish)
        if (designType == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(designType!!)
        }
        writeInt(quantity)
        writeString(packageType)
        writeInt(discountPercent)
        writeInt(subscriptionDuration)
        // The Boolean is stored as the Int 1 or 0, and the reader treats any nonzero value as
        // true.
        writeInt(if (isOnlineGift) 1 else 0)
        writeDouble(paymentCost)
        writeInt(boxCost)
        writeDouble(priceOneGiftWithDiscount)
        writeDouble(deliveryPrice)
    }

    class Creator : Parcelable.Creator<GiftSubscriptionData> {
        override fun createFromParcel(parcel: Parcel): GiftSubscriptionData {
            // Reads follow exactly the order used in writeToParcel. For example, flag 1 followed
            // by 42 yields variantId 42, while flag 0 consumes a single Int and yields null.
            val variantId = if (parcel.readInt() == 0) null else parcel.readInt()
            val buyersEmail = parcel.readString()!!
            val buyersPhone = parcel.readString()!!
            val recipientPhone = parcel.readString()!!
            val recipientEmail = parcel.readString()!!
            val deliveryType = parcel.readString()!!
            val deliveryAddress = parcel.readString()!!
            val deliveryDate = parcel.readString()
            val deliveryTime = parcel.readString()
            val notes = parcel.readString()
            val wish = parcel.readString()
            val designType = if (parcel.readInt() == 0) null else parcel.readInt()
            val quantity = parcel.readInt()
            val packageType = parcel.readString()
            val discountPercent = parcel.readInt()
            val subscriptionDuration = parcel.readInt()
            val isOnlineGift = parcel.readInt() != 0
            val paymentCost = parcel.readDouble()
            val boxCost = parcel.readInt()
            val priceOneGiftWithDiscount = parcel.readDouble()
            val deliveryPrice = parcel.readDouble()
            // Arguments are positional, so their order must match the constructor's parameter
            // order.
            return GiftSubscriptionData(variantId, buyersEmail, buyersPhone, recipientPhone, recipientEmail, deliveryType,
                deliveryAddress, deliveryDate, deliveryTime, notes, wish, designType, quantity,
                packageType, discountPercent, subscriptionDuration, isOnlineGift, paymentCost,
                boxCost, priceOneGiftWithDiscount, deliveryPrice)
        }

        override fun newArray(size: Int): Array<GiftSubscriptionData?> {
            return arrayOfNulls(size)
        }
    }

}
