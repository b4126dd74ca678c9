/*
 * Maps a JSON feature object, filling defaults for absent fields, and moves it through an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must stay in lockstep, with the same fields
 * in the same order. Each nullable Int or enum is preceded by a 0/1 presence flag. Nullable
 * strings are written directly because Parcel strings can carry null.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Ultra(
    @Json(name = "min-ultra-credits") val minUltraCredits: Int = 200,
    @Json(name = "stories-deeplink") val storiesLink: String = "",
    @Json(name = "places-count") val placesCount: Int = 0,
    @Json(name = "schedule-available-days-count") val scheduleAvailableDaysCount: Int? = SCHEDULE_AVAILABLE_DAYS_COUNT,
    @Json(name = "activation-description") val activationDescription: String? = null,
    @Json(name = "end-date-of-spend") val endDateOfSpend: String? = null,
    @Json(name = "spend-progress") val spendProgress: Int? = null,
    @Json(name = "end-date") val endDate: String? = null,
    @Json(name = "activation-type") val activationType: UltraActivationType? = null,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(minUltraCredits)
        dest.writeString(storiesLink)
        dest.writeInt(placesCount)
        // A flag of 0 means null and nothing follows it. A flag of 1 is followed by the value, so
        // 14 is written as 1 then 14.
        if (scheduleAvailableDaysCount == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(scheduleAvailableDaysCount)
        }
        dest.writeString(activationDescription)
        dest.writeString(endDateOfSpend)
        if (spendProgress == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(spendProgress)
        }
        dest.writeString(endDate)
        if (activationType == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // After the flag, the enum writes its own constant name.
            activationType.writeToParcel(dest, flags)
        }
    }

    companion object {
        /**
         * Used as the default for scheduleAvailableDaysCount when the JSON omits it.
         */
        val SCHEDULE_AVAILABLE_DAYS_COUNT = 14

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<Ultra> = object : Parcelable.Creator<Ultra> {

            override fun createFromParcel(parcel: Parcel) = Ultra(
                minUltraCredits = parcel.readInt(),
                storiesLink = parcel.readString()!!,
                placesCount = parcel.readInt(),
                scheduleAvailableDaysCount = if (parcel.readInt() == 0) null else parcel.readInt(),
                activationDescription = parcel.readString(),
                endDateOfSpend = parcel.readString(),
                spendProgress = if (parcel.readInt() == 0) null else parcel.readInt(),
                endDate = parcel.readString(),
                activationType = if (parcel.readInt() == 0) null else parcel.run {
                    UltraActivationType.CREATOR.createFromParcel(this)
                }
            )

            override fun newArray(size: Int): Array<Ultra?> = arrayOfNulls(size)
        }
    }
}
