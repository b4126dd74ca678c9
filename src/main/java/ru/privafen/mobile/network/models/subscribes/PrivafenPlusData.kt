/*
 * Serializable payment payload extending its parent with an optional withdraw-type string.
 */
package ru.privafen.mobile.network.models.subscribes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.privafen.mobile.network.models.payment.AbstractPaymentData

/**
 * The field is declared var, so it can be set after construction.
 */
@Serializable
data class PrivafenPlusData(
    @SerialName("withdraw-type") var withdrawType: String? = null,
): AbstractPaymentData()
