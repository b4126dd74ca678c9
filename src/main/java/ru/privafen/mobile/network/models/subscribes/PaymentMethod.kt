/*
 * Payment method choices, serialized by their SerialName strings.
 */
package ru.privafen.mobile.network.models.subscribes

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each constant's value repeats its SerialName, so code reading value gets the same string that
 * appears on the wire.
 */
@Serializable
enum class PaymentMethod(val value: String) {
    @SerialName("sbp") SBP("sbp"),
    @SerialName("new-card") NEW_CARD("new-card"),
    @SerialName("existing-card") EXISTING_CARD("existing-card"),
    @SerialName("account") ACCOUNT("account")
}
