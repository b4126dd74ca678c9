/*
 * Adds a schedule-id key and an integer amount to the inherited payment fields, which are set
 * after construction.
 */
package ru.privafen.mobile.network.models.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SchedulePayment(
    @SerialName("schedule-id") val scheduleId: Long,
    val amount: Int
): AbstractPaymentData()
