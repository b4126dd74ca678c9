/*
 * Wraps a list of services; data stays null when the key is absent.
 */
package ru.privafen.mobile.network.api.models.services

data class ServicesResponse(
    val data: List<Service>? = null
)
