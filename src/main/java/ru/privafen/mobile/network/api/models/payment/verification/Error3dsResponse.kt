/*
 * Wraps a list of Error3dsItem entries; the list is null unless supplied.
 */
package ru.privafen.mobile.network.api.models.payment.verification

data class Error3dsResponse(
    val errors: List<Error3dsItem>? = null
)
