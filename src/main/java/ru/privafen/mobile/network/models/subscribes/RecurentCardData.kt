/*
 * Serializable recurring-card payment payload that adds service id, withdraw type and discount
 * flag to AbstractPaymentData.
 */
package ru.privafen.mobile.network.models.subscribes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.privafen.mobile.network.models.payment.AbstractPaymentData

@Serializable
data class RecurentCardData(
    @SerialName("service-id") val serviceId: String = "",
    @SerialName("withdraw-type") val drawType: String = SubDrawTypeEndOfPeriod.name,
    @SerialName("apply-discount") val applyDiscount: Boolean?=null
): AbstractPaymentData()
