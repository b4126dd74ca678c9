/*
 * Holds a schedule's price quote in credits, parsed from JSON through Moshi key names, and makes
 * it Parcelable by hand. The lookup methods ignore this instance and read the shared
 * SchedulePayment.scheduleFinalPriceResponse. They answer only when that value's id equals the
 * given schedule id. writeToParcel and Creator must keep the same field order and null markers,
 * and CREATOR exposes the Creator to Android.
 */
package ru.privafen.mobile.network.api.models.book

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.schedule.SchedulePayment
import ru.privafen.mobile.network.api.models.user.ActivePromocodeData

data class ScheduleFinalPriceResponse(
        val id: Long,

        @Json(name = "price-in-credits")
        val price: Int? = null,

        @Json(name = "price-in-credits-original")
        val priceOriginal: Int? = null,

        val discount: Int? = null,

        @Json(name = "cashback")
        val cashback: Int = 0,

        @Json(name = "active-promocode")
        val activePromocode: ActivePromocodeData? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Returns null unless the shared SchedulePayment value exists and its id equals scheduleId;
     * getPriceOriginal and getCashback below follow the same pattern.
     */
    fun getPrice(scheduleId: Long) : Int? {
        return SchedulePayment.scheduleFinalPriceResponse
                ?.takeIf { it.id == scheduleId }
                ?.price
    }

    fun getPriceOriginal(scheduleId: Long) : Int? {
        return SchedulePayment.scheduleFinalPriceResponse
                ?.takeIf { it.id == scheduleId }
                ?.priceOriginal
    }

    fun getCashback(scheduleId: Long) : Int? {
        return SchedulePayment.scheduleFinalPriceResponse
                ?.takeIf { it.id == scheduleId }
                ?.cashback
    }

    // True when the stored price for this schedule has a positive discount, otherwise null
    fun haveDiscount(scheduleId: Long) : Boolean? {
        return SchedulePayment.scheduleFinalPriceResponse
                ?.takeIf { it.id == scheduleId }
                ?.discount
                ?.takeIf { it > 0 }
                ?.let { true }
    }

    /**
     * Each nullable field is written as a marker int and then its value: a null price writes just
     * 0, while a price of 500 writes 1 then 500. The field order here must match the reads in
     * Creator.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.id)
        if (this.price == null) {
            dest.writeInt(0);
        }
        else {
            dest.writeInt(1);
            dest.writeInt(this.price);
        }
        if (this.priceOriginal == null) {
            dest.writeInt(0);
        }
        else {
            dest.writeInt(1);
            dest.writeInt(this.priceOriginal);
        }
        if (this.discount == null) {
            dest.writeInt(0);
        }
        else {
            dest.writeInt(1);
            dest.writeInt(this.discount)
        }
        // cashback is non-null with a default of 0, so it is written without a marker.
        dest.writeInt(this.cashback)

        if (this.activePromocode == null) {
            dest.writeInt(0)
        }
        else {
            dest.writeInt(1)
            // The nested promocode writes its own fields into the same parcel right after the
            // marker.
            this.activePromocode.writeToParcel(dest, flags)
        }

    }

    class Creator : Parcelable.Creator<ScheduleFinalPriceResponse> {
        override fun createFromParcel(source: Parcel) : ScheduleFinalPriceResponse {
            // Kotlin evaluates arguments left to right, so each marker read happens before its
            // value read, mirroring writeToParcel.
            return ScheduleFinalPriceResponse(source.readLong(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    if (source.readInt() == 0) null else source.readInt(),
                    source.readInt(),
                    if (source.readInt() == 0) null else parcelableCreator<ActivePromocodeData>().createFromParcel(source))
        }
        override fun newArray(size: Int) : Array<ScheduleFinalPriceResponse?> { return arrayOfNulls(size) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleFinalPriceResponse> = Creator()
    }
}
