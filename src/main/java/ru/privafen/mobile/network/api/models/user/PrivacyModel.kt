/*
 * Holds two optional visibility settings read from hyphenated JSON keys and carries them through a
 * Parcel by hand. writeToParcel puts an int marker before each field: 0 for null, or 1 followed by
 * that MayorVisibility's own parcel data. CREATOR.createFromParcel reads the markers back in the
 * same order, so both methods must change together.
 */
package ru.privafen.mobile.network.api.models.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class PrivacyModel(
    @Json(name = "studio-mayor-visibility")
    val studioMayorVisibility: MayorVisibility? = null,

    @Json(name = "achievements-visibility")
    val achievementsVisibility: MayorVisibility? = null
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A null field costs only the 0 marker and nothing follows it, which is why the reader
        // checks the marker before calling MayorVisibility.CREATOR.
        if (studioMayorVisibility == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            studioMayorVisibility.writeToParcel(parcel, flags)
        }
        if (achievementsVisibility == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            achievementsVisibility.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PrivacyModel> {
        override fun createFromParcel(parcel: Parcel): PrivacyModel {
            val studioMayorVisibility: MayorVisibility?
            if (parcel.readInt() == 0) {
                studioMayorVisibility = null
            } else {
                studioMayorVisibility = MayorVisibility.CREATOR.createFromParcel(parcel)
            }
            val achievementsVisibility: MayorVisibility?
            if (parcel.readInt() == 0) {
                achievementsVisibility = null
            } else {
                achievementsVisibility = MayorVisibility.CREATOR.createFromParcel(parcel)
            }
            return PrivacyModel(
                studioMayorVisibility,
                achievementsVisibility
            )
        }

        override fun newArray(size: Int): Array<PrivacyModel?> {
            return arrayOfNulls(size)
        }
    }
}
