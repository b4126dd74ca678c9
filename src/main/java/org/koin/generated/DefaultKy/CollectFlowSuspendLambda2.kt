/*
 * Suspends while collecting the store's UI state flow, passing each value to a StateCollector over
 * the given state.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class CollectFlowSuspendLambda2(
    private val store: PdfViewModel,
    private val state: MutableState<*>
) {
    suspend operator fun invoke() {
        store.uiStateFlow.collect(
            StateCollector(state)
        )
    }
}
