/*
 * Holds subscription payment fields, mapped by kotlinx.serialization to hyphenated JSON keys, on
 * top of AbstractPaymentData.
 */
package ru.privafen.mobile.network.models.subscribes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.privafen.mobile.network.models.payment.AbstractPaymentData

/**
 * enableRecurrent and reschedulePayment have no defaults, so decoding fails if either key is
 * absent; other fields fall back to null or an empty string.
 */
@Serializable
data class SubscriptionData(
    @SerialName("service-id")
    var serviceId: Int? = null,
    var credits: Int? = null,
    @SerialName("activation-date")
    var activationDate: String = "",
    @SerialName("enable-recurrent")
    var enableRecurrent: Boolean,
    @SerialName("reschedule-payment")
    var reschedulePayment: Boolean,
    @SerialName("account-id")
    val accountId: String? = null
) : AbstractPaymentData()
