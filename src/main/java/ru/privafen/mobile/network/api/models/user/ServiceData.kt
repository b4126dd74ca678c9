/*
 * Holds one service entry decoded by Moshi from hyphenated JSON keys, with credits read under its
 * own property name, and passes it between Android components as a Parcelable. writeToParcel and
 * the Parcel constructor must handle the fields in the same order. Each nullable Int is stored as
 * a 0 or 1 presence flag, followed by the value only when present. actualCashback uses
 * haveCashbackBonus to pick which cashback to show.
 */
package ru.privafen.mobile.network.api.models.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ServiceData(
    @Json(name = "id")
    val id: Int? = null,

    @Json(name = "title")
    val title: String? = null,

    @Json(name = "duration")
    val duration: String? = null,

    val credits: Int = 0,

    @Json(name = "promo-text")
    val promoText: String? = null,

    @Json(name = "bookings-count-min")
    val bookingsCountMin: Int? = null,

    @Json(name = "bookings-count-max")
    val bookingsCountMax: Int? = null,

    @Json(name = "cashback-default")
    val cashbackDefault: Int? = null,

    @Json(name = "cashback-with-bonus")
    val cashbackWithBonus: Int? = null
) : Parcelable {

    /**
     * Gives the bonus when haveCashbackBonus holds, otherwise the default if it is above zero,
     * otherwise null. For example, default 5 with bonus 5 gives 5, and default 0 with no bonus
     * gives null.
     */
    val actualCashback: Int? get() = when {
        // haveCashbackBonus has just checked that cashbackWithBonus is non-null, so the !! cannot
        // throw here.
        haveCashbackBonus() -> cashbackWithBonus!!
        (cashbackDefault ?: 0) > 0 -> cashbackDefault
        else -> null
    }

    /**
     * Holds only for a present, non-zero bonus that differs from the default. For example, default
     * 3 with bonus 7 is true, and default 7 with bonus 7 is false.
     */
    fun haveCashbackBonus() : Boolean = cashbackWithBonus != null && cashbackWithBonus != 0 && cashbackWithBonus != cashbackDefault

    /**
     * For each nullable Int, the second readInt runs only when the flag is non-zero, matching a
     * null that was written as a lone 0.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A null writes just the 0 flag. Adding a value after it would shift every later field
            // for the reader.
            if (id == null) writeInt(0) else { writeInt(1); writeInt(id) }
            writeString(title)
            writeString(duration)
            writeInt(credits)
            writeString(promoText)
            if (bookingsCountMin == null) writeInt(0) else { writeInt(1); writeInt(bookingsCountMin) }
            if (bookingsCountMax == null) writeInt(0) else { writeInt(1); writeInt(bookingsCountMax) }
            if (cashbackDefault == null) writeInt(0) else { writeInt(1); writeInt(cashbackDefault) }
            if (cashbackWithBonus == null) writeInt(0) else { writeInt(1); writeInt(cashbackWithBonus) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ServiceData> {
        override fun createFromParcel(parcel: Parcel): ServiceData {
            return ServiceData(parcel)
        }

        override fun newArray(size: Int): Array<ServiceData?> {
            return arrayOfNulls(size)
        }
    }
}
