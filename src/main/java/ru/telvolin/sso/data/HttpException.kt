/*
 * Open exception that carries optional referer and headers strings beside its message, for
 * subclasses such as IdTokenNotFoundException.
 */
package ru.telvolin.sso.data

open class HttpException (
    message: String,
    val referer: String?,
    val headers: String?
) : Exception(message)
