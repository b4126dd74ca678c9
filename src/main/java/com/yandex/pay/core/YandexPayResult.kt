/*
 * Models the outcome of a payment flow as a parcelable sealed hierarchy: a success carrying the
 * token and card details, a validation or internal failure, or cancellation. Each concrete type
 * writes its fields to a Parcel by hand and exposes a matching CREATOR whose createFromParcel
 * reads them back in exactly the same order, so the write and read sides must be changed together.
 * Enums travel as their name strings and are restored with valueOf, so renaming an enum constant
 * breaks results parcelled elsewhere. Success, Validation and Internal define value equality over
 * all their fields.
 */
package com.yandex.pay.core

import android.os.Parcel
import android.os.Parcelable
import com.yandex.pay.core.data.CardNetwork
import com.yandex.pay.core.data.PaymentMethodType
import com.yandex.pay.core.data.PaymentToken
import com.yandex.pay.core.data.ValidationResult

/**
 * Contains payment process execution result.
 */
public sealed interface YandexPayResult : Parcelable {

    /**
     * Contains payment process success result.
     */
    public class Success(
        /**
         * Payment token of the payment.
         */
        public val paymentToken: PaymentToken,
        /**
         * Instrument Type used by the user.
         */
        public val paymentMethodType: PaymentMethodType,
        /**
         * Card last four digits used by the user.
         */
        public val lastFourDigits: String?,
        /**
         * Card network used by the user.
         */
        public val cardNetwork: CardNetwork?,
    ) : YandexPayResult {

        override fun describeContents(): Int = 0

        /**
         * Layout is the token, the method type name, the nullable last-four string, then a 0 or 1
         * presence flag followed by the card network name only when the flag is 1; for a null
         * network only the 0 is written.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            paymentToken.writeToParcel(dest, flags)
            dest.writeString(paymentMethodType.name)
            dest.writeString(lastFourDigits)
            dest.writeInt(if (cardNetwork == null) 0 else 1)
            cardNetwork?.let { dest.writeString(it.name) }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Success) return false
            if (paymentToken != other.paymentToken) return false
            if (paymentMethodType != other.paymentMethodType) return false
            if (lastFourDigits != other.lastFourDigits) return false
            if (cardNetwork != other.cardNetwork) return false
            return true
        }

        /**
         * Combines fields with the usual multiplier of 31; null optional fields contribute 0,
         * consistent with equals treating two nulls as equal.
         */
        override fun hashCode(): Int {
            var result = paymentToken.hashCode()
            result = 31 * result + paymentMethodType.hashCode()
            result = 31 * result + (lastFourDigits?.hashCode() ?: 0)
            result = 31 * result + (cardNetwork?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Success(" +
                "paymentToken=$paymentToken, " +
                "paymentMethodType=$paymentMethodType, " +
                "lastFourDigits=$lastFourDigits, " +
                "cardNetwork=$cardNetwork" +
                ")"
        }

        public class SuccessCreator : Parcelable.Creator<Success> {
            /**
             * Reads in writeToParcel order; requireNotNull throws IllegalArgumentException if the
             * method type string is absent, and valueOf throws if the name matches no constant.
             * For example, a flag of 0 yields cardNetwork = null without reading a further string.
             */
            override fun createFromParcel(parcel: Parcel): Success = Success(
                paymentToken = PaymentToken.CREATOR.createFromParcel(parcel),
                paymentMethodType = PaymentMethodType.valueOf(requireNotNull(parcel.readString())),
                lastFourDigits = parcel.readString(),
                cardNetwork = if (parcel.readInt() == 0) null
                else CardNetwork.valueOf(requireNotNull(parcel.readString())),
            )

            /**
             * Required by Parcelable.Creator for typed arrays; every entry starts as null.
             */
            override fun newArray(size: Int): Array<Success?> = arrayOfNulls(size)
        }

        public companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Success> = SuccessCreator()
        }
    }

    /**
     * Contains payment process failure results.
     */
    public sealed interface Failure : YandexPayResult {

        /**
         * Validation error - includes the validation result as `details`.
         */
        public class Validation(public val details: ValidationResult) : Failure {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                // Only the enum constant name is written; ValidationCreator restores it with
                // valueOf.
                dest.writeString(details.name)
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Validation) return false

                return details == other.details
            }

            override fun hashCode(): Int = details.hashCode()

            override fun toString(): String = "Validation(details=$details)"

            public class ValidationCreator : Parcelable.Creator<Validation> {
                override fun createFromParcel(parcel: Parcel): Validation {
                    // A null string or an unknown name throws instead of producing a Validation.
                    return Validation(ValidationResult.valueOf(requireNotNull(parcel.readString())))
                }

                override fun newArray(size: Int): Array<Validation?> = arrayOfNulls(size)
            }

            public companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Validation> = ValidationCreator()
            }
        }

        /**
         * Internal error - includes string error message.
         */
        public class Internal(
            public val message: String,
        ) : Failure {

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(message)
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Internal) return false
                if (message != other.message) return false

                return true
            }

            override fun hashCode(): Int = message.hashCode()

            override fun toString(): String = "Internal(message=$message)"

            public class InternalCreator : Parcelable.Creator<Internal> {
                override fun createFromParcel(parcel: Parcel): Internal {
                    // message is non-null, so a null read is rejected by requireNotNull rather
                    // than passed to the constructor.
                    return Internal(requireNotNull(parcel.readString()))
                }

                override fun newArray(size: Int): Array<Internal?> = arrayOfNulls(size)
            }

            public companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Internal> = InternalCreator()
            }
        }
    }

    /**
     * Payment process was cancelled.
     */
    public object Cancelled : YandexPayResult {

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes a single int that carries no information; CancelledCreator consumes it to
            // keep reads aligned and returns the singleton object, so identity checks against
            // Cancelled still hold after unparcelling.
            dest.writeInt(1)
        }

        public class CancelledCreator : Parcelable.Creator<Cancelled> {
            override fun createFromParcel(parcel: Parcel): Cancelled {
                parcel.readInt()
                return Cancelled
            }

            override fun newArray(size: Int): Array<Cancelled?> = arrayOfNulls(size)
        }

        @JvmField
        public val CREATOR: Parcelable.Creator<Cancelled> = CancelledCreator()
    }
}
