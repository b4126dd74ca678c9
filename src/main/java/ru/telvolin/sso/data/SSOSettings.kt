/*
 * Serializable parameters for an authorization request. Only clientId, redirectUrl, scopes and
 * state are required, and cookies are cleared by default.
 */
package ru.telvolin.sso.data

import java.io.Serializable

class SSOSettings(
    val clientId: String,
    val redirectUrl: String,
    val scopes: Array<String>,
    val state: String,
    val theme: FormTheme? = null,
    val cookiePolicy: SSOCookiePolicy = SSOCookiePolicy.CLEAR_ALL_COOKIES,
    val mode: String? = null,
    val language: String? = null,
    val service: String? = null,
    val tid: String? = null
) : Serializable {
    companion object {
        const val serialVersionUID = 1L
    }
}
