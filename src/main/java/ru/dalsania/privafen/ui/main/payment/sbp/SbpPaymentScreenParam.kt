/*
 * Holds the arguments of the SBP payment screen and writes them to a Parcel in a fixed field order
 * that the private constructor mirrors. The nullable member list is preceded by a presence flag,
 * so null and an empty list stay distinct after a round trip.
 */
package ru.dalsania.privafen.ui.main.payment.sbp

import android.os.Parcel
import android.os.Parcelable
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData

data class SbpPaymentScreenParam(
    val url: String,
    val paymentData: AbstractPaymentData,
    val transactionId: Long,
    val issuerId: String? = null,
    val sbpMembers: List<Parcelable>? = null
) : Parcelable {

    // List elements are taken as read, without null checks
    @Suppress("UNCHECKED_CAST")
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(SbpPaymentScreenParam::class.java.classLoader)!!,
        parcel.readLong(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else mutableListOf<Parcelable?>()
            .also { list ->
                val capacity = parcel.readInt()
                for (i in 0 until capacity) {
                    list.add(parcel.readParcelable(SbpPaymentScreenParam::class.java.classLoader))
                }
            } as List<Parcelable>
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeParcelable(paymentData, flags)
        parcel.writeLong(transactionId)
        // A null issuerId is written as a null string and comes back as null from readString.
        parcel.writeString(issuerId)
        // The flag 0 means null and 1 means a list follows. For example, an empty list writes 1
        // then 0, which the reader rebuilds as an empty list rather than null.
        if (sbpMembers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(sbpMembers.size)
            sbpMembers.forEach { parcel.writeParcelable(it, flags) }
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SbpPaymentScreenParam> {
            override fun createFromParcel(parcel: Parcel): SbpPaymentScreenParam =
                SbpPaymentScreenParam(parcel)

            override fun newArray(size: Int): Array<SbpPaymentScreenParam?> =
                Array(size) { null }
        }
    }
}
