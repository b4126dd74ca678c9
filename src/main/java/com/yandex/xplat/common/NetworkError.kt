/*
 * Closed set of network failures, each carrying a fixed or derived message.
 */
package com.yandex.xplat.common

sealed class NetworkError(message: String, platformError: Throwable? = null)
: YSError(message, platformError) {
    class NetworkErrorTransportFailure(message: String) : NetworkError(message)
    /**
     * The message embeds the status code, e.g. 404 gives "Server responded with code 404".
     */
    class NetworkErrorBadCode(private val code: Int) : NetworkError("Server responded with code $code")
    object NetworkErrorNoData : NetworkError("No payload in network response")
}
