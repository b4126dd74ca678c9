/*
 * Serializable payment payload that adds no fields to its parent class.
 */
package ru.privafen.mobile.network.models.subscribes

import kotlinx.serialization.Serializable
import ru.privafen.mobile.network.models.payment.AbstractPaymentData

@Serializable
class ChangeCardData: AbstractPaymentData()
