/*
 * Enumerates assignment kinds read from JSON; two map from hyphenated names, the rest match names.
 */
package ru.privafen.mobile.network.api.models.payment

import com.squareup.moshi.Json

enum class AssignmentType {
    recurrent, subscription, credits, composite, cashback,

    @Json(name = "balance-accrual-discount")
    balanceAccrualDiscount,

    @Json(name = "booking-discount")
    bookingDiscount
}
