/*
 * Holds the profile fields from a social-network sign-in that are used to finish registration.
 * Moshi maps it to JSON, with hyphenated keys for the city and referral code. It is also a
 * Parcelable, so it can be passed between Android components. writeToParcel and createFromParcel
 * must use the same field order and encoding, or every later field is read wrongly. socialAuthType
 * turns network into a known provider name or "unknown".
 */
package ru.privafen.mobile.network.api.models.social_auth

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class SocialRegisterData(
    val surname: String? = null,
    val name: String? = null,
    val id: String? = null,
    @Json(name = "city-id")
    val cityId: Int? = null,
    val email: String? = null,
    val network: String? = null,
    @Json(name = "referral-code")
    val referralCode: String? = null,
    val tempAuthToken: String? = null,
    val subscribe: Boolean = false
): Parcelable {
    companion object {
        /**
         * Provider identifiers that socialAuthType accepts.
         */
        const val VK = "vk"
        const val MTS = "mts-id"
        const val SBER = "sber-id"
        const val YANDEX = "yandex"

        @JvmField
        val CREATOR: Parcelable.Creator<SocialRegisterData> = object :
            Parcelable.Creator<SocialRegisterData> {
            override fun createFromParcel(parcel: Parcel): SocialRegisterData {
                // Reads the fields in exactly the order writeToParcel writes them.
                return SocialRegisterData(
                    surname = parcel.readString(),
                    name = parcel.readString(),
                    id = parcel.readString(),
                    // presence flag followed by the value
                    cityId = if (parcel.readInt() == 0) null else parcel.readInt(),
                    email = parcel.readString(),
                    network = parcel.readString(),
                    referralCode = parcel.readString(),
                    tempAuthToken = parcel.readString(),
                    subscribe = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<SocialRegisterData?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(surname)
        dest.writeString(name)
        dest.writeString(id)
        // A null cityId writes only the flag 0. A city of 42 writes 1 and then 42.
        if (cityId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cityId)
        }
        dest.writeString(email)
        dest.writeString(network)
        dest.writeString(referralCode)
        dest.writeString(tempAuthToken)
        // Stored as 1 or 0; any nonzero value reads back as true.
        dest.writeInt(if (subscribe) 1 else 0)
    }

    val socialAuthType: String
        get() {
            // The match is exact and case-sensitive, so "VK" or a null network gives "unknown",
            // while "sber-id" returns "sber-id".
            return if (listOf(VK, MTS, SBER, YANDEX).contains(network)) {
                this.network?.lowercase() ?: ""
            } else {
                "unknown"
            }
        }
}
