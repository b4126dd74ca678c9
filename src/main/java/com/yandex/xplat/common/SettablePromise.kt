/*
 * Wraps a callback-style executor in a promise that starts running on the given executor service
 * as soon as it is built. The executor gets this promise and its resolve and reject callbacks,
 * which store the outcome in the shared state and cancel the running task. An exception thrown by
 * the executor becomes a rejection, and a rejection with no handler attached goes to the global
 * error handler.
 */
package com.yandex.xplat.common

import java.util.concurrent.Callable
import java.util.concurrent.FutureTask

internal class SettablePromise(
    executorService: Executor,
    executor: (Promise, (Any?) -> Unit, (YSError) -> Unit) -> Unit
): AbstractPromise(executorService) {
    val execFuture: FutureTask<Unit>

    init {
        // The task must exist before it is submitted, because resolve and reject cancel it.
        execFuture = FutureTask(Callable { runExecutor(executor, this) })
        this.executorService.execute(execFuture)
    }

    internal fun resolve(result: Any?) {
        // The state is set before cancelling, so the outcome is recorded even if the cancel
        // interrupts the thread running the executor.
        state.set(PromiseState.Resolved(result))

        // cancelling future
        execFuture.cancel(true)
    }

    internal fun reject(error: YSError) {
        state.set(PromiseState.Rejected(error))

        // cancelling future
        execFuture.cancel(true)

        // nobody handles the rejection, so pass it to the common error handler
        if (!hasErrorHandler()) {
            Kromise.errorHandler.handle(error)
        }
    }

    companion object {
        private fun runExecutor(executor: (Promise, (Any?) -> Unit, (YSError) -> Unit) -> Unit, item: SettablePromise) {
            try {
                executor.invoke(item, item::resolve, item::reject)
            } catch (error: Throwable) {
                // The cause is preferred when present, so a wrapping exception reports the
                // underlying failure instead.
                item.reject(ExecutorFactory.toYSError(error.cause ?: error))
            }
        }
    }
}
