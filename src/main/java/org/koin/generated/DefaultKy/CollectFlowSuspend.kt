/*
 * Forwards each event from the view model store's event flow through AppTokenEventMapper, which
 * wraps the callback.
 */
package org.koin.generated.DefaultKy

class CollectFlowSuspend(
    private val viewModel: WebLinkViewModel,
    private val callback: (WebLinkEvent) -> Unit
) {

    suspend fun collectState() {
        viewModel.store.eventFlow.collect(AppTokenEventMapper(callback))
    }
}
