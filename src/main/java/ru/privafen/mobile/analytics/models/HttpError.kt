/*
 * Exception that carries a Ktor HttpResponse along with its body text.
 */
package ru.privafen.mobile.analytics.models

import io.ktor.client.statement.HttpResponse

data class HttpError(
    val respones: HttpResponse,
    val bodyText: String,
) : Exception()
