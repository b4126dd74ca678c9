/*
 * Runs the finally callback, then passes the value on as a resolved promise.
 */
package com.yandex.xplat.common

internal class KromiseFinallyOnResolved(private val onFinally: () -> Unit) : (Any?) -> Promise {
    override operator fun invoke(value: Any?): Promise {
        onFinally()
        return resolved(value)
    }
}
