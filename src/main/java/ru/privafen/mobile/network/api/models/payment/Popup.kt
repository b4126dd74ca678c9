/*
 * Holds the popup text returned after a payment; the assignment type decides which variant flag
 * holds, and Parcelize generates the parcel code.
 */
package ru.privafen.mobile.network.api.models.payment

import android.os.Parcelable
import com.squareup.moshi.Json
import kotlinx.parcelize.Parcelize

@Parcelize
data class Popup(
    val title: String? = null,
    val detail: String? = null,

    @Json(name = "assignment-type")
    val assignmentType: AssignmentType? = null,

    @Json(name = "result-title")
    val resultTitle: String? = null,

    @Json(name = "is-ultra-activated")
    val isUltraActivated: Boolean = false
) : Parcelable {
    /**
     * Each flag is false when assignmentType is null; identity comparison works since enum values
     * are singletons.
     */
    val isBookingDiscount: Boolean
        get() = assignmentType === AssignmentType.bookingDiscount

    val isBalanceAccrualDiscount: Boolean
        get() = assignmentType === AssignmentType.balanceAccrualDiscount

    val isCashBack: Boolean
        get() = assignmentType === AssignmentType.cashback

    val isComposite: Boolean
        get() = assignmentType === AssignmentType.composite
}
