/*
 * One credit history entry parsed by Moshi. The date and amount stay raw strings, and a
 * preformatted amount is kept for display.
 */
package ru.privafen.mobile.network.api.models.credits

import com.squareup.moshi.Json

data class CreditHistoryItem(
    val id: String,
    val date: String,
    val amount: String,
    @Json(name = "formatted-amount")
    val formattedAmount: String,
    @Json(name = "is-negative-amount")
    val isNegative: Boolean = false,
    val type: String,
    @Json(name = "class-type")
    val classType: String?,
    val studio: String?,
    @Json(name = "expiring-at")
    val expiringAt: String? = null,
    @Json(name = "amount-left")
    val amountLeft: Int? = null
)
