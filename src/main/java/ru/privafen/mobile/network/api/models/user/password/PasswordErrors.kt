/*
 * Top-level error body listing every PasswordErrorData entry returned together.
 */
package ru.privafen.mobile.network.api.models.user.password

data class PasswordErrors(
    val errors: List<PasswordErrorData>
)
