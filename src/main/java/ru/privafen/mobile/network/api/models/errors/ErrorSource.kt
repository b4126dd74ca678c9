/*
 * Locates where an error arose through a single nullable pointer string.
 */
package ru.privafen.mobile.network.api.models.errors

data class ErrorSource (
    val pointer: String?
)
