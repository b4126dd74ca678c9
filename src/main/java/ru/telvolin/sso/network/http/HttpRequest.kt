/*
 * Plain holder for a request's method, url, headers and optional body.
 */
package ru.telvolin.sso.network.http

internal open class HttpRequest(
    val method: String = "GET",
    val url: String,
    val headers: Map<String, String> = mutableMapOf(),
    val body: String? = null
) {

}
