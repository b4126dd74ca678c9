/*
 * Serializable request body carrying sms, email and push flags, each nullable.
 */
package ru.privafen.mobile.network.api.models.subscribes

import kotlinx.serialization.Serializable

@Serializable
data class UpdateSubscribesRequest(
    val sms: Boolean?, val email: Boolean?, val push: Boolean?,
)
