/*
 * Wraps a list of ErrorSbpItem entries; the list is null unless supplied.
 */
package ru.privafen.mobile.network.api.models.payment.sbp

data class ErrorSbpResponse(
    val errors: List<ErrorSbpItem>? = null
)
