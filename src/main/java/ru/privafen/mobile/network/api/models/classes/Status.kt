/*
 * Describes a status with a code, a button title and a hint, parsed from JSON and passed between
 * components as a Parcelable. writeToParcel and the private factory handle the three nullable
 * strings in one fixed order. The companion holds the known code strings, but code is a plain
 * String, so other values are kept as received.
 */
package ru.privafen.mobile.network.api.models.classes

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class Status(
    val code: String? = null,
    @Json(name = "button-title") val buttonTitle: String? = null,
    val hint: String? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(code)
        dest.writeString(buttonTitle)
        dest.writeString(hint)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        val CODE_OVER = "over"
        val CODE_MISSED = "missed"
        val CODE_DECLINED = "declined"
        val CODE_PENDING = "pending"
        val CODE_CONFIRMATION = "on_confirmation"
        val CODE_CONFIRMED = "confirmed"
        val CODE_FREE = "free"
        val CODE_CANCELED = "cancelled"
        val CODE_ALREADY_BOOKED = "already-booked"
        val CODE_AVAILABLE = "available"
        val CODE_NO_VACANCIES = "no-vacancies"
        val CODE_NOT_AVAILABLE = "not-available"
        val CODE_IS_IN_WAITING_LIST = "is-in-waiting-list"

        @JvmField
        val CREATOR: Parcelable.Creator<Status> = object : Parcelable.Creator<Status> {
            override fun createFromParcel(parcel: Parcel): Status {
                return Status(parcel)
            }

            override fun newArray(size: Int): Array<Status?> {
                return arrayOfNulls(size)
            }
        }
    }
}

/**
 * Reads in writeToParcel's order of code, button title, hint. Swapping any two would put values in
 * the wrong fields without an error.
 */
private fun Status(parcel: Parcel) = Status(
    parcel.readString(),
    parcel.readString(),
    parcel.readString()
)
