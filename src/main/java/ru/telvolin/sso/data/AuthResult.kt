/*
 * Immutable bundle of an authorization code, a redirect URL and the SSOAccount they belong to.
 */
package ru.telvolin.sso.data

class AuthResult(
    val code: String,
    val redirectUrl: String,
    val account : SSOAccount
)
