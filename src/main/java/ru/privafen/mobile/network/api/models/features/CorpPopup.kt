/*
 * Models a popup payload that Moshi fills from JSON, mapping the hyphenated keys onto the expiry
 * and account fields, and makes it Parcelable. writeToParcel and CREATOR exchange five values in a
 * fixed order: int, string, int, string, string.
 */
package ru.privafen.mobile.network.api.models.features

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CorpPopup(
        val credits: Int,
        @Json(name = "expiring-at") val expiringAt: String,
        @Json(name = "account-id") val accountId: Int,
        val title: String,
        val detail: String
) : Parcelable {

    /**
     * Any change of order or count here must be matched in createFromParcel, or every later field
     * is read from the wrong slot.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(credits)
        parcel.writeString(expiringAt)
        parcel.writeInt(accountId)
        parcel.writeString(title)
        parcel.writeString(detail)
    }

    // Title and detail are not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CorpPopup) return false

        return credits == other.credits &&
            expiringAt == other.expiringAt &&
            accountId == other.accountId
    }

    /**
     * Mixes only the fields that equals compares, so equal objects keep equal hashes; e.g. credits
     * 5 and accountId 2 give (155 + expiringAt's hash) * 31 + 2.
     */
    override fun hashCode(): Int {
        var result = credits
        result = 31 * result + expiringAt.hashCode()
        result = 31 * result + accountId
        return result
    }

    override fun toString(): String {
        return "CorpPopup(credits=$credits, expiringAt=$expiringAt, accountId=$accountId, title=$title, detail=$detail)"
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CorpPopup> = object : Parcelable.Creator<CorpPopup> {
            // Each !! throws NullPointerException if a string slot holds null.
            override fun createFromParcel(parcel: Parcel) = CorpPopup(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!
            )
            override fun newArray(size: Int) = arrayOfNulls<CorpPopup>(size)
        }
    }
}
