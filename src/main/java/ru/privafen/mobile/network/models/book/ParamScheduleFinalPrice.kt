/*
 * Holds the parameters for requesting a schedule's final price: the schedule, a payment method,
 * and an optional card and account.
 */
package ru.privafen.mobile.network.models.book

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.privafen.mobile.network.models.subscribes.PaymentMethod

/**
 * Only method has no default, so decoding fails when its key is missing. The other fields fall
 * back to null.
 */
@Serializable
data class ParamScheduleFinalPrice(
  @SerialName("schedule-id") val scheduleId: Long? = null,
  var method: PaymentMethod,
  @SerialName("card-id") var cardId: Int? = null,
  @SerialName("account-id") var accountId: Int? = null
)
