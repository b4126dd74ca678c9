/*
 * Sends an operation result to resolve when it holds a value and to reject with its error
 * otherwise.
 */
package com.yandex.xplat.common

internal class ToPromiseResultHandler(
    val resolve: (Any?) -> Unit,
    val reject: (YSError) -> Unit
) : (OperationResult<Any?>) -> Unit {
    override fun invoke(result: OperationResult<Any?>) {
        if (result.isValue()) {
            resolve(result.getValue())
        } else {
            reject(result.getError())
        }
    }
}
