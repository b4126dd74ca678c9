/*
 * Describes a saved payment method returned in JSON (number parts, expiry, type and status flags)
 * and moves it between components as a Parcel. writeToParcel and Creator.createFromParcel must
 * keep one field order: eight leading values, six booleans stored as Int 1 or 0, then the nullable
 * issuerId last. The number string serves as diffId, and typeTitleFormatted builds a display label
 * from type and number.
 */
package ru.privafen.mobile.network.api.models.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import ru.privafen.mobile.network.api.models.Diffable

data class PaymentCardInfo(
    val id: Int,
    val type: String,
    @Json(name = "type-title")
    val typeTitle: String,
    @Json(name = "first-six")
    val firstSix: Int,
    @Json(name = "last-four")
    val lastFour: Int,
    @Json(name = "exp-date")
    val expDate: String,
    val number: String,
    @Json(name = "full-number")
    val fullNumber: String,

    @Json(name = "is-expired")
    val isExpired: Boolean,
    @Json(name = "is-last-used")
    val isLastUsed: Boolean,
    @Json(name = "is-autopayment-attached")
    val isAutoPaymentAttached: Boolean,
    @Json(name = "is-apple-pay")
    val isApplePay: Boolean,
    @Json(name = "is-google-pay")
    val isGooglePay: Boolean,
    @Json(name = "is-plus-autopayment-attached")
    val isPlusAutopaymentAttached: Boolean = false,
    @Json(name = "issuer-id")
    val issuerId: String? = null,
) : Parcelable, Diffable<String> {
    /**
     * Two cards with the same number string get the same diffId even when their other fields
     * differ.
     */
    override val diffId get() = number

    // SBP shows its title; cards show the masked number without asterisks
    val typeTitleFormatted: String
        get() = if (type == "SBP") typeTitle else "\u2022\u2022\u2022 " + number.replace("*", "")

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(type)
        dest.writeString(typeTitle)
        dest.writeInt(firstSix)
        dest.writeInt(lastFour)
        dest.writeString(expDate)
        dest.writeString(number)
        dest.writeString(fullNumber)

        // The Creator reads these back as true for any non-zero Int, so 1 and 0 round-trip
        // exactly.
        dest.writeInt(if (isExpired) 1 else 0)
        dest.writeInt(if (isLastUsed) 1 else 0)
        dest.writeInt(if (isAutoPaymentAttached) 1 else 0)
        dest.writeInt(if (isApplePay) 1 else 0)
        dest.writeInt(if (isGooglePay) 1 else 0)
        dest.writeInt(if (isPlusAutopaymentAttached) 1 else 0)

        // Parcel strings can carry null directly, so issuerId needs no presence flag, unlike the
        // nullable Ints in NextServiceItem.
        dest.writeString(issuerId)
    }

    class Creator  : Parcelable.Creator<PaymentCardInfo> {
        override fun createFromParcel(src: Parcel): PaymentCardInfo {
            val id = src.readInt()
            // The !! throws if null was read here; writeToParcel never writes null for these
            // non-null fields, so this only fails on a misaligned or foreign Parcel.
            val type = src.readString()!!
            val typeTitle = src.readString()!!
            val firstSix = src.readInt()
            val lastFour = src.readInt()
            val expDate = src.readString()!!
            val number = src.readString()!!
            val fullNumber = src.readString()!!

            val isExpired = src.readInt() != 0
            val isLastUsed = src.readInt() != 0
            val isAutoPaymentAttached = src.readInt() != 0
            val isApplePay = src.readInt() != 0
            val isGooglePay = src.readInt() != 0
            val isPlusAutopaymentAttached = src.readInt() != 0

            val issuerId = src.readString()

            return PaymentCardInfo(
                id,
                type,
                typeTitle,
                firstSix,
                lastFour,
                expDate,
                number,
                fullNumber,
                isExpired,
                isLastUsed,
                isAutoPaymentAttached,
                isApplePay,
                isGooglePay,
                isPlusAutopaymentAttached,
                issuerId
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<PaymentCardInfo>(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
