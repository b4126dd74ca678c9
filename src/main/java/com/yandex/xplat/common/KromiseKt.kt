/*
 * Top-level factories for promises: creating them on an executor, making already-settled ones, and
 * delaying. Settled promises and promiseDefault share one defaultExecutor, while delayed sleeps on
 * a separate cached thread pool instead of the default executor.
 */
@file:JvmName("KromiseKt")

package com.yandex.xplat.common

import concurrency.ThreadFactories
import java.util.concurrent.Executors

val defaultExecutor = Executor.ExecutorScheduler(ExecutorFactory.createExecutorService("com.yandex.infra.DefaultExecutor"))

private val delayingExecutor = Executor.DelayingScheduler(
    Executors.newCachedThreadPool(ThreadFactories.createThreadFactory("com.yandex.infra.DelayingExecutorService", true))
)

fun promise(on: Executor, executor: (Promise, (Any?) -> Unit, (YSError) -> Unit) -> Unit): Promise = SettablePromise(on, executor)

fun promiseDefault(executor: (Promise, (Any?) -> Unit, (YSError) -> Unit) -> Unit): Promise = promise(defaultExecutor, executor)

fun rejectedOn(on: Executor, reason: YSError): Promise = SettledPromise(on, reason)

fun rejected(reason: YSError): Promise = rejectedOn(defaultExecutor, reason)

fun resolvedOn(on: Executor, value: Any?): Promise = SettledPromise(on, value)

fun resolved(value: Any?): Promise = resolvedOn(defaultExecutor, value)

// Sleeps on the given executor, then resolves the returned promise with Unit
fun delay(on: Executor, millis: Long): Promise {
    val deferredPromise = Continuation2.defer(defaultExecutor)
    // The promise built here is discarded; the caller sees only deferredPromise, which
    // sleepAndResolve settles after blocking a thread of on for millis.
    promise(on, Runnable { sleepAndResolve(millis, deferredPromise) })
    return deferredPromise.promise
}

private fun sleepAndResolve(millis: Long, deferredPromise: Defer) {
    Thread.sleep(millis)
    deferredPromise.resolve(Unit)
}

/**
 * For example, delayed("x", 500) resolves with "x" about 500 ms later.
 */
fun delayed(value: Any?, millis: Long) = delay(delayingExecutor, millis).thenResolved { value }

fun promise(on: Executor, block: Runnable): Promise {
    return promise(on) { _, resolve, _ ->
        block.run()
        // Resolves with Unit only after block.run() returns.
        resolve(Unit)
    }
}
