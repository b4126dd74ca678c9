/*
 * Wraps a payment token string as a Parcelable value whose equality, hash and toString all come
 * from that string alone. The constructor is private, so tokens come only from create or from
 * CREATOR, which rebuilds a token from the single string writeToParcel writes.
 */
package com.yandex.pay.core.data

import android.os.Parcel
import android.os.Parcelable

public class PaymentToken private constructor(public val value: String) : Parcelable {
    override fun equals(other: Any?): Boolean {
        return (other is PaymentToken) && (value == other.value)
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String = value

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<PaymentToken> = PaymentTokenCreator()

        public fun create(value: String): PaymentToken = PaymentToken(value)
    }

    internal class PaymentTokenCreator : Parcelable.Creator<PaymentToken> {
        /**
         * The !! throws if the parcel yields a null string instead of a token.
         */
        override fun createFromParcel(parcel: Parcel): PaymentToken = PaymentToken(parcel.readString()!!)
        override fun newArray(size: Int): Array<PaymentToken?> = arrayOfNulls(size)
    }
}
