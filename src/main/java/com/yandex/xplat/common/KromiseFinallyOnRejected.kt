/*
 * Runs the finally callback, then passes the same error on as a rejected promise.
 */
package com.yandex.xplat.common

internal class KromiseFinallyOnRejected(private val onFinally: () -> Unit) : (YSError) -> Promise {
    override operator fun invoke(reason: YSError): Promise {
        onFinally()
        return rejected(reason)
    }
}
