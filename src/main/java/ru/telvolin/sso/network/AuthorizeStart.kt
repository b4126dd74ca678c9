/*
 * Pairs a client id and state with a fixed startAuthorize event.
 */
package ru.telvolin.sso.network

class AuthorizeStart constructor(val clientId: String, val state: String) {
    val event: String = "startAuthorize"
}
