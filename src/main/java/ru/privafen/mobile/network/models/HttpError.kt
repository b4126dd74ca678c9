/*
 * Exception that carries an HTTP response together with its already-read body text.
 */
package ru.privafen.mobile.network.models

import io.ktor.client.statement.HttpResponse

data class HttpError(val respones: HttpResponse, val bodyText: String) : Exception()
