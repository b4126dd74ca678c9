/*
 * Holds one optional flag, read by Moshi from a hyphenated key; it defaults to null.
 */
package ru.privafen.mobile.network.api.models.concierge

import com.squareup.moshi.Json

data class PayConciergeData(
    @Json(name = "activate-next-subscription")
    val needActivateSubscription: Boolean? = null
)
