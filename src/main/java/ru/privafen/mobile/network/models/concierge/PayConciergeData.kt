/*
 * Serializable body carrying an optional flag under the JSON key activate-next-subscription.
 */
package ru.privafen.mobile.network.models.concierge

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PayConciergeData(
    @SerialName("activate-next-subscription") val needActivateSubscription: Boolean? = null
)
