/*
 * Holds the API error list, which is null when the body has none.
 */
package ru.privafen.mobile.network.api.models.classes

data class ErrorResponse(
    val errors: List<ErrorItem>? = null
)
