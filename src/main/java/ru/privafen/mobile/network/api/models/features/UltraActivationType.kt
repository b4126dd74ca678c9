/*
 * Lists activation kinds with the JSON names Moshi uses, and parcels each constant by its Kotlin
 * name. writeToParcel stores name and CREATOR restores it through valueOf. Renaming a constant
 * therefore changes the parcel format, while the Json names affect only JSON.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

enum class UltraActivationType : Parcelable {
    @Json(name = "recurrent-activation-type")
    RECURRENT_ACTIVATION_TYPE,

    @Json(name = "purchase-credits-activation-type")
    PURCHASE_CREDITS_ACTIVATION_TYPE,

    @Json(name = "spending-credits-activation-type")
    SPENDING_CREDITS_ACTIVATION_TYPE,

    @Json(name = "promocode-activation-type")
    PROMOCODE_ACTIVATION_TYPE,

    @Json(name = "corporate-activation-type")
    CORPORATE_ACTIVATION_TYPE,

    @Json(name = "manual-activation-type")
    MANUAL_ACTIVATION_TYPE,

    @Json(name = "referral-activation-type")
    REFERRAL_ACTIVATION_TYPE;

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<UltraActivationType> = object : Parcelable.Creator<UltraActivationType> {

            // valueOf throws IllegalArgumentException if the string matches no constant.
            override fun createFromParcel(parcel: Parcel) = UltraActivationType.valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<UltraActivationType?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the Kotlin constant name, not the JSON name.
        dest.writeString(name)
    }
}
