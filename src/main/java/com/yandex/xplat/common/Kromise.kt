/*
 * Base promise that maps every public chaining method onto two abstract primitives: addHandler for
 * plain callbacks and addFlatteningHandler for callbacks that return a promise. Unless a caller
 * passes another executor, both run on the scheduler of the executorService given at construction.
 */
package com.yandex.xplat.common

abstract class Kromise(executorService: Executor) : Promise() {
    val executorService = executorService
    companion object {
        val immediate = ImmediateScheduler()
    }

    abstract fun addFlatteningHandler(on: Executor = executorService.scheduler(), onResolved: (Any?) -> Promise, onRejected: ((YSError) -> Promise)? = null): Promise

    abstract fun addHandler(on: Executor = executorService.scheduler(), onResolved: (Any?) -> Any?, onRejected: ((YSError) -> Any?)? = null): Promise

    override fun then(onResolved: (Any?) -> Any?, onRejected: (YSError) -> Any?): Promise =
        addHandler(onResolved = onResolved, onRejected = onRejected)

    /**
     * Passes a resolved value through unchanged, so only rejections reach onRejected.
     */
    override fun catch(onRejected: (YSError) -> Any?): Promise =
        addHandler(onResolved = { it }, onRejected = onRejected)

    override fun failed(onRejected: (YSError) -> Any?) {
        // Success is mapped to Unit and the resulting promise is dropped, so only the rejection
        // callback has an effect.
        addHandler(onResolved = {}, onRejected = onRejected)
    }

    override fun flatThen(onResolved: (Any?) -> Promise, onRejected: (YSError) -> Promise): Promise =
        addFlatteningHandler(onResolved = onResolved, onRejected = onRejected)

    override fun flatCatch(onRejected: (YSError) -> Promise): Promise =
        this.addFlatteningHandler(onResolved = { resolved(it) }, onRejected = onRejected)

    override fun flatThenResolved(onResolved: (Any?) -> Promise): Promise =
        addFlatteningHandler(onResolved = onResolved)

    override fun thenResolved(onResolved: (Any?) -> Any?): Promise =
        addHandler(onResolved = onResolved)
}
