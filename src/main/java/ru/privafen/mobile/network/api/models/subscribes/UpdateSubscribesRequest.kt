package ru.privafen.mobile.network.api.models.subscribes

/**
 * No field has a default, so callers must pass every channel flag, even if null.
 */
data class UpdateSubscribesRequest(
    val sms: Boolean?, val email: Boolean?, val push: Boolean?,
)
