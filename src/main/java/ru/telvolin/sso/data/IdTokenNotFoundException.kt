/*
 * HttpException subclass where every argument has a default, so it can be thrown with no arguments
 * at all.
 */
package ru.telvolin.sso.data

class IdTokenNotFoundException(
    message: String = "id token not found",
    referer: String? = null,
    headers: String? = null
) : HttpException(message, referer, headers)
