/*
 * A Parcelable argument for the add-phone screen, written by hand. writeToParcel and
 * createFromParcel must handle the fields in the same order.
 */
package ru.dalsania.privafen.ui.main.user.add_phone

import android.os.Parcel
import android.os.Parcelable

data class AddPhoneScreenParam(
    val requestKey: String? = "phone_added",
    val resultKey: Int = 0,
    val isFromFirstBooking: Boolean = false
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(requestKey)
        dest.writeInt(resultKey)
        // The Boolean is stored as the int 1 or 0.
        dest.writeInt(if (isFromFirstBooking) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddPhoneScreenParam> = object : Parcelable.Creator<AddPhoneScreenParam> {
            override fun createFromParcel(source: Parcel): AddPhoneScreenParam {
                // Reads must follow the write order exactly, and any new field has to be added in
                // both places.
                return AddPhoneScreenParam(
                    requestKey = source.readString(),
                    resultKey = source.readInt(),
                    isFromFirstBooking = source.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<AddPhoneScreenParam?> = arrayOfNulls(size)
        }
    }
}
