/*
 * Serializes a freezing start and end under hyphenated keys as payment data; cost and days are
 * never serialized and take their defaults when decoded.
 */
package ru.privafen.mobile.network.models.gift

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import ru.privafen.mobile.network.models.payment.AbstractPaymentData

@Serializable
data class FreezeData(
	@SerialName("freezing-start")
	var freezingStart: String,
	@SerialName("freezing-end")
	var freezingEnd: String,
	@Transient
	val cost: Long? = null,
	@Transient
	val days: Int = 0
) : AbstractPaymentData()
