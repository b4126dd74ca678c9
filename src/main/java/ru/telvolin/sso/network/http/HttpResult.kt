/*
 * Outcome type; Failure extends HttpResult<Nothing>, so it fits any HttpResult.
 */
package ru.telvolin.sso.network.http

internal sealed class HttpResult<out T> {

    class Success<out T>(val value: T): HttpResult<T>()
    class Failure(val exception: Throwable): HttpResult<Nothing>()
}
