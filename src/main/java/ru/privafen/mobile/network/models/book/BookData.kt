/*
 * Holds the fields of a booking request as a serializable record whose JSON keys are hyphenated
 * names.
 */
package ru.privafen.mobile.network.models.book

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so any key may be absent from the input when decoding.
 */
@Serializable
data class BookData(
  @SerialName("schedule-id") val scheduleId: Long? = null,
  @SerialName("activate-next-subscription") val isNeedActivateSubscription: Boolean? = null,
  @SerialName("account-id") val accountId: Int? = null,
  @SerialName("transaction-id") val transactionId: Long? = null
)
