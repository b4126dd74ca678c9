/*
 * Carries login fields where only username is required and subscribe defaults to false.
 */
package ru.privafen.mobile.network.api.models.entities.sign_in

data class LoginData(
    val password: String? = null,
    val code: String? = null,
    val username : String,
    val subscribe: Boolean = false
)
