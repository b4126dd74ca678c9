/*
 * Describes one purchasable service as parsed from JSON, with Moshi mapping the hyphenated keys
 * onto properties. Computed members choose the price and cashback to show and whether this service
 * has the top profit in a list. The same data moves between Android components through a
 * hand-written Parcelable, where writeToParcel and Creator must keep the same field order. The id,
 * as a string, is the diff identity.
 */
package ru.privafen.mobile.network.api.models.services

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.Diffable

data class Service(
    val duration: Int = 0,
    val price: Int = 0,
    val description: String = "",
    val id: Int = 0,
    val credits: Int = 0,
    @Json(name = "additional-credits") val additionalCredits: String = "",
    @Json(name = "price-for-recurrent") val priceForRecurrent: Int = 0,
    @Json(name = "price-with-discount") val priceWithDiscount: Double? = null,
    @Json(name = "price-for-credit") val priceForCredit: Int = 0,
    val title: String = "",
    val hit: Boolean = false,
    // Минимальное кол-во самостоятельных записей на абонемент
    @Json(name = "bookings-count-min") val minCountBooking: Int = 0,
    // Максимальное кол-во самостоятельных записей на абонемент
    @Json(name = "bookings-count-max") val maxCountBooking: Int = 1,
    @Json(name = "purchase-credits-comment") val purchaseComment: String = "",
    @Json(name = "refill-credits-comment") val refillComment: String = "",
    @Json(name = "has-gift") val hasGift: Boolean = false,
    @Json(name = "is-partner") val isPartner: Boolean = false,
    @Json(name = "promo-text") val promoText: String? = null,
    @Json(name = "banner-text") val bannerText: String? = null,
    @Json(name = "has-subscription") val hasSubscription: Boolean? = false,
    @Json(name = "discount-info") val discountInfo: String? = null,
    val nextPaymentDate: String? = null,
    @Json(name = "profit") val profit: Double = 0.0,
    @Transient var isSpecialOffer: Boolean = false,
    @Json(name = "cashback-default") val cashbackDefault: Int? = null,
    @Json(name = "cashback-with-bonus") val cashbackWithBonus: Int? = null,
    // Сколько месяцев отложить следующий платёж
    @Json(name = "shift-next-payment-months") val shiftNextPaymentMonths: Int? = null,
    @Json(name = "discount-base-percent") val discountBasePercent: Int? = null
) : Parcelable, Diffable<String> {

    // True only when the bonus is set, non-zero and differs from the default: default 5 with bonus
    // 10 gives true, bonus 5 gives false, and a null bonus gives false.
    fun haveCashbackBonus(): Boolean = cashbackWithBonus != null && cashbackWithBonus != 0 && cashbackWithBonus != cashbackDefault

    // The bonus wins when haveCashbackBonus passes, so the !! cannot throw. Otherwise a positive
    // default is used. Default 0 with no bonus yields null.
    val actualCashback get() = if (haveCashbackBonus()) cashbackWithBonus!! else if (cashbackDefault != null && cashbackDefault > 0) cashbackDefault else null

    // An empty list gives false. On equal profits maxByOrNull keeps the first one, so only that id
    // counts. Ids are compared, not instances, and a profit of 0.0 never counts.
    fun isMostProfitable(services: List<Service>): Boolean =
        services.maxByOrNull { it.profit }
            ?.let { id == it.id && profit > 0.0 }
            ?: false

    // The !! holds because haveDiscount has already checked for null. With price 1000 and
    // priceWithDiscount 800.0 this gives 800.0. A discount equal to 1000.0 or 0.0 falls back to
    // 1000.0.
    val actualPrice get() = if (haveDiscount) priceWithDiscount!! else price.toDouble()

    val haveDiscount get() = priceWithDiscount != null && priceWithDiscount != 0.0 && priceWithDiscount != price.toDouble()

    // The order of writes must match Creator.createFromParcel exactly. Each nullable number or
    // Boolean is written as a flag (0 for null, 1 for present) followed by its value, and plain
    // Booleans are written as 0 or 1 ints.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(duration)
        parcel.writeInt(price)
        parcel.writeString(description)
        parcel.writeInt(id)
        parcel.writeInt(credits)
        parcel.writeString(additionalCredits)
        parcel.writeInt(priceForRecurrent)
        if (priceWithDiscount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(priceWithDiscount)
        }
        parcel.writeInt(priceForCredit)
        parcel.writeString(title)
        parcel.writeInt(if (hit) 1 else 0)
        parcel.writeInt(minCountBooking)
        parcel.writeInt(maxCountBooking)
        parcel.writeString(purchaseComment)
        parcel.writeString(refillComment)
        parcel.writeInt(if (hasGift) 1 else 0)
        parcel.writeInt(if (isPartner) 1 else 0)
        parcel.writeString(promoText)
        parcel.writeString(bannerText)
        // hasSubscription has three states, so it needs both the presence flag and a separate 0 or
        // 1 value.
        if (hasSubscription == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (hasSubscription) 1 else 0)
        }
        parcel.writeString(discountInfo)
        parcel.writeString(nextPaymentDate)
        parcel.writeDouble(profit)
        // isSpecialOffer is the only var and is set outside JSON parsing, yet it still travels
        // through the parcel.
        parcel.writeInt(if (isSpecialOffer) 1 else 0)
        if (cashbackDefault == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cashbackDefault)
        }
        if (cashbackWithBonus == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(cashbackWithBonus)
        }
        if (shiftNextPaymentMonths == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(shiftNextPaymentMonths)
        }
        if (discountBasePercent == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(discountBasePercent)
        }
    }

    // No file descriptors are written, so no flags are reported.
    override fun describeContents(): Int = 0

    // Only the id decides identity here, so a changed title or price with the same id still counts
    // as the same item.
    override val diffId: String get() = id.toString()

    class Creator : Parcelable.Creator<Service> {
        // Arguments are positional and follow both the constructor order and the write order. The
        // !! on non-null strings assumes they were written by writeToParcel. Each "readInt() == 0"
        // consumes the flag before the optional value.
        override fun createFromParcel(parcel: Parcel): Service = Service(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readDouble(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0,
            parcel.readString(),
            parcel.readString(),
            parcel.readDouble(),
            parcel.readInt() != 0,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            if (parcel.readInt() == 0) null else parcel.readInt()
        )

        override fun newArray(size: Int): Array<Service?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Service> = Creator()
    }
}
