/*
 * Adapts a Callable into a promise executor that resolves the promise with whatever the callable
 * returns.
 */
package com.yandex.xplat.common

import java.util.concurrent.Callable

internal class CallablePromiseExecutor(private val block: Callable<*>): (Promise, (Any?) -> Any?, (Any?) -> Any?) -> Unit {
    override fun invoke(promise: Promise, resolve: (Any?) -> Any?, reject: (Any?) -> Any?) {
        resolve(block.call())
    }
}
