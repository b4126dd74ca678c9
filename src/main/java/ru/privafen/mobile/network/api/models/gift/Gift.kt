/*
 * Describes a gift certificate offer parsed by Moshi, with hyphenated JSON keys mapped to
 * camel-case fields, and derives the price to show. The discount applies only when
 * priceWithDiscount is non-null, nonzero and differs from price: price 1000.0 with 800.0 gives
 * discount 200.0 and actualPrice 800.0, while 0.0 falls back to 1000.0. As a Parcelable,
 * writeToParcel and createFromParcel walk the fields in one fixed order, with nullable numbers
 * prefixed by a 1/0 presence flag and design lists by their size.
 */
package ru.privafen.mobile.network.api.models.gift

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

/**
 * # Gift
 *
 * Сущность подарка
 */
data class Gift(
    // продолжительность действия подарка
    val duration: Int = 0,

    // Цена подарка
    val price: Double = 0.0,

    // Цена подарка с учетом скидки
    @Json(name = "price-with-discount") val priceWithDiscount: Double? = null,

    // id подарка
    val id: Int = 0,

    // количество предоставляемых кредитов на услуги
    val credits: Int = 0,

    // дизайны в электронном виде
    @Json(name = "design") val designItems: MutableList<DesignItem> = mutableListOf(),

    // физические дизайны
    @Json(name = "design-physical") val designPhysical: MutableList<DesignItem> = mutableListOf(),

    // популярное предложение
    @Json(name = "popular-offer") val popularOffer: String? = null,

    // самое выгодное предложение
    @Json(name = "most-favorable") val mostFavorable: String? = null,

    // минимальное количество записей
    @Json(name = "bookings-count-min") val bookingsCountMin: Int? = null,

    // максимальное количество записей
    @Json(name = "bookings-count-max") val bookingsCountMax: Int? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Gift> = object : Parcelable.Creator<Gift> {
            // Reads mirror writeToParcel field by field; reordering any step shifts every value
            // read after it.
            override fun createFromParcel(parcel: Parcel): Gift {
                val duration = parcel.readInt()
                val price = parcel.readDouble()
                // Nonzero means writeToParcel wrote a discounted double next; zero means nothing
                // follows, so no double is read.
                val hasDiscount = parcel.readInt() != 0
                val priceWithDiscount = if (hasDiscount) parcel.readDouble() else null
                val id = parcel.readInt()
                val credits = parcel.readInt()
                val designSize = parcel.readInt()
                // designSize items are read back to back through DesignItem's own CREATOR; a size
                // of 0 yields an empty mutable list.
                val designItems = MutableList(designSize) { DesignItem.CREATOR.createFromParcel(parcel) }
                val physicalSize = parcel.readInt()
                val designPhysical = MutableList(physicalSize) { DesignItem.CREATOR.createFromParcel(parcel) }
                val popularOffer = parcel.readString()
                val mostFavorable = parcel.readString()
                // minCredits and maxCredits receive bookingsCountMin and bookingsCountMax, each
                // read only if its preceding presence flag is nonzero.
                val minCredits = if (parcel.readInt() != 0) parcel.readInt() else null
                val maxCredits = if (parcel.readInt() != 0) parcel.readInt() else null
                return Gift(
                    duration,
                    price,
                    priceWithDiscount,
                    id,
                    credits,
                    designItems,
                    designPhysical,
                    popularOffer,
                    mostFavorable,
                    minCredits,
                    maxCredits
                )
            }

            override fun newArray(size: Int): Array<Gift?> = arrayOfNulls(size)
        }
    }

    // true, если цена со скидкой задана, не равна нулю и отличается от обычной цены. Иначе false
    val haveDiscount get() = this.priceWithDiscount != null && this.priceWithDiscount != 0.0 && this.priceWithDiscount != this.price;

    // Метод возвращает саму скидку
    val discount get() = if (haveDiscount) this.price - requireNotNull(this.priceWithDiscount) else 0.0

    // Метод возвращает актуальную цену за подарочный сертификат
    val actualPrice get() = if (haveDiscount) this.priceWithDiscount!! else this.price

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(duration)
        dest.writeDouble(price)
        // Price 1000.0 with discount 800.0 writes 1 then 800.0; a null writes only 0, which is why
        // the reader checks the flag first.
        priceWithDiscount?.let {
            dest.writeInt(1)
            dest.writeDouble(it)
        } ?: dest.writeInt(0)
        dest.writeInt(id)
        dest.writeInt(credits)
        dest.writeInt(designItems.size)
        // Items are written one after another with no per-item marker, matching the sequential
        // reads in createFromParcel.
        designItems.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(designPhysical.size)
        designPhysical.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(popularOffer)
        dest.writeString(mostFavorable)
        bookingsCountMin?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        bookingsCountMax?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
    }
}
