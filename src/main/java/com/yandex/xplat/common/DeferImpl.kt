package com.yandex.xplat.common

public class DeferImpl(executorService: Executor) : Defer<Any?> {
    // The promise starts with no work of its own; it is settled only through resolve/reject.
    public override val promise: Promise<Any?> = SettablePromise(executorService) { _, _, _ -> }

    /**
     * The cast always succeeds, since promise is built as a SettablePromise above.
     */
    public override fun reject(error: YSError) {
        (this.promise as SettablePromise).reject(error)
    }

    public override fun resolve(value: Any?) {
        (this.promise as SettablePromise).resolve(value)
    }
}
