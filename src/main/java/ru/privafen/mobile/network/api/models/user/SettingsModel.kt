/*
 * Groups privacy and subscription settings decoded from JSON and makes them Parcelable. Each
 * nested model is preceded by a 1 or 0 presence flag, and its own data follows directly after that
 * flag in the same parcel.
 */
package ru.privafen.mobile.network.api.models.user

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class SettingsModel(
    @Json(name = "privacy")
    val privacy: PrivacyModel? = null,

    @Json(name = "account-subscribes")
    val accountSubscribes: AccountSubscribes? = null
) : Parcelable {
    /**
     * Reads the flags in the order writeToParcel writes them. PrivacyModel is rebuilt through its
     * CREATOR, and AccountSubscribes through the creator found by parcelableCreator.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) PrivacyModel.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) parcelableCreator<AccountSubscribes>().createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The nested model writes into this same parcel, so its data sits between its flag and
            // the next flag.
            if (privacy == null) writeInt(0) else { writeInt(1); privacy.writeToParcel(parcel, flags) }
            if (accountSubscribes == null) writeInt(0) else { writeInt(1); accountSubscribes.writeToParcel(parcel, flags) }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SettingsModel> {
        override fun createFromParcel(parcel: Parcel): SettingsModel {
            return SettingsModel(parcel)
        }

        override fun newArray(size: Int): Array<SettingsModel?> {
            return arrayOfNulls(size)
        }
    }
}
