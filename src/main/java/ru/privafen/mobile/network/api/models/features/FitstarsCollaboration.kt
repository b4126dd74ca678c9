/*
 * Holds a collaboration offer mapped from JSON through the Moshi @Json names and passes it between
 * Android components as a Parcelable. writeToParcel and createFromParcel must handle fields in the
 * same order. The nullable map and the nullable percent are each preceded by a 0/1 presence flag.
 * The strings follow, then the discount type, which uses its own writer and reader.
 * getDurationForCredits reads the days granted for a credit count from the map.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class FitstarsCollaboration(
    /** Данные по изменению длительности абонемента
     *
     * Key - количество кредитов
     *
     * Value - количество дней
     */
    @Json(name = "duration-for-service")
    val durationForService: Map<Int, Int>? = null,

    @Json(name = "offer-url")
    val offerUrl: String,

    @Json(name = "public-offer-url")
    val publicOfferUrl: String? = null,

    @Json(name = "discount-type")
    val discountType: FitstarsDiscontType,

    @Json(name = "percent")
    val percent: Int?,
): Parcelable {
    /**
     * Returns the days for an exact credit key, or 0 when credits is null, the map is null or no
     * key matches. For example, with {10:30, 20:60}, credits 20 gives 60 and credits 15 gives 0.
     */
    fun getDurationForCredits(credits: Int?): Int {

        return durationForService?.filter {
            if (credits == null) return@filter false
            it.key == credits

        }?.values?.firstOrNull() ?: 0
    }

    companion object CREATOR : Parcelable.Creator<FitstarsCollaboration> {
        override fun createFromParcel(parcel: Parcel): FitstarsCollaboration {
            return FitstarsCollaboration(
                durationForService = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val map = mutableMapOf<Int, Int>()
                    repeat(size) {
                        val key = parcel.readInt()
                        val value = parcel.readInt()
                        map[key] = value
                    }
                    map
                },
                offerUrl = parcel.readString()!!,
                publicOfferUrl = parcel.readString(),
                discountType = FitstarsDiscontType.createFromParcel(parcel),
                percent = if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<FitstarsCollaboration?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (durationForService == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size is written before the pairs so that the reader knows how many pairs to
            // read.
            dest.writeInt(durationForService.size)
            durationForService.forEach { (key, value) ->
                dest.writeInt(key)
                dest.writeInt(value)
            }
        }
        dest.writeString(offerUrl)
        dest.writeString(publicOfferUrl)
        // This must stay between the strings and the percent flag to match createFromParcel.
        discountType.writeToParcel(dest, flags)
        if (percent == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(percent)
        }
    }
}
