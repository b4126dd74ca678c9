/*
 * Trainer profile decoded by Moshi from hyphenated keys and passed between Android components as a
 * Parcelable. writeToParcel and Creator.createFromParcel must keep the same field order, and the
 * nested TrainerType is written and read through its own parcel methods.
 */
package ru.privafen.mobile.network.api.models.studios

import android.os.Parcel
import android.os.Parcelable

import com.squareup.moshi.Json

data class Trainer(
    val id: Int = 0,
    val promotext: String? = null,
    val surname: String? = null,
    @Json(name = "photo-url") val photoUrl: String? = null,
    val name: String? = null,
    @Json(name = "rating") val rating: Double? = null,
    @Json(name = "reviews-count") val reviewsCount: Int = 0,
    val type: TrainerType = TrainerType.COACH,
): Parcelable {

    /**
     * Joins name and surname with one space; a null or empty surname adds nothing, so a name of
     * "Anna" with surname "" gives "Anna".
     */
    fun getFullName(): String {
        return "${this.name ?: ""}${this.surname?.takeIf { it.isNotEmpty() }?.let{" $it"} ?:""}"
    }

    /**
     * Appends the first character of the trimmed surname plus a dot, so "Anna" and " Petrova" give
     * "Anna P.".
     */
    fun getNameAndFirstCharSurname(): String {
        return "${this.name ?: ""}${this.surname?.trim()?.firstOrNull()?.let{" $it."} ?:""}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(promotext)
        parcel.writeString(surname)
        parcel.writeString(photoUrl)
        parcel.writeString(name)
        // A leading flag marks whether the nullable rating follows
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(rating)
        }
        parcel.writeInt(reviewsCount)
        type.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Trainer> {
        /**
         * Reads values in constructor order, which matches writeToParcel, including the 0/1 flag
         * that comes before rating.
         */
        override fun createFromParcel(parcel: Parcel): Trainer {
            return Trainer(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readInt(),
                TrainerType.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Trainer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Trainer> = Creator()
    }

}
