/*
 * Wraps the list of error details, which is null when the payload has none.
 */
package ru.privafen.mobile.network.api.models.signup

data class SignUpErrorResponse(
    val errors: List<Error>? = null
)
