/*
 * Emits the stored list into the source's errorState flow.
 */
package org.koin.generated.DefaultKy

class ListEmitter(
    private val source: LoadingStateHolder,
    private val items: List<Any?>,
) {
    suspend fun run() {
        source.errorState.emit(items)
    }
}
