/*
 * Turns an operation that reports through a result callback into a promise executor by handing it
 * a handler bound to the promise's resolve and reject.
 */
package com.yandex.xplat.common

internal class ToPromiseExecutor(
    val operation: (handler: (OperationResult<Any?>) -> Unit) -> Unit
) : (Promise, (Any?) -> Unit, (YSError) -> Unit) -> Unit {
    override fun invoke(promise: Promise, resolve: (Any?) -> Unit, reject: (YSError) -> Unit) {
        operation(ToPromiseResultHandler(resolve, reject))
    }
}
