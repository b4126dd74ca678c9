/*
 * Trainer kinds that Moshi parses from lowercase JSON names and that are parcelled by constant
 * name.
 */
package ru.privafen.mobile.network.api.models.studios

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

enum class TrainerType : Parcelable {
    @Json(name = "coach") COACH,
    @Json(name = "master") MASTER,
    @Json(name = "without")WITHOUT;

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes the Kotlin constant name, such as COACH, not the JSON name, so that Creator can
        // rebuild the value with valueOf.
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TrainerType> {
        override fun createFromParcel(parcel: Parcel): TrainerType {
            // Throws if the string read is null or is not a constant name.
            return TrainerType.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TrainerType?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrainerType> = Creator()
    }
}
