/*
 * Carries the optional request key and message into the retry dialog through its arguments bundle,
 * with the Parcelable code written by hand.
 */
package ru.dalsania.privafen.ui.onboarding.error_dialog

import android.os.Parcel
import android.os.Parcelable

/**
 *  Param for ErrorWithRetryBottomSheetDialog
 */
internal data class ErrorWithRetryScreenParam(
    val reqKey: String?,
    val message: String?,
) : Parcelable {
    /**
     * Reads the fields in the same order writeToParcel writes them; swapping the order on either
     * side would mix up key and message.
     */
    private constructor(
        parcel: Parcel,
    ) : this(
        reqKey = parcel.readString(),
        message = parcel.readString()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(reqKey)
        parcel.writeString(message)
    }

    companion object {
        @JvmField
        val CREATOR = ErrorWithRetryScreenParamCreator()

        class ErrorWithRetryScreenParamCreator : Parcelable.Creator<ErrorWithRetryScreenParam> {
            override fun createFromParcel(parcel: Parcel): ErrorWithRetryScreenParam {
                return ErrorWithRetryScreenParam(parcel)
            }

            override fun newArray(size: Int): Array<ErrorWithRetryScreenParam?> =
                arrayOfNulls(size)
        }
    }
}
