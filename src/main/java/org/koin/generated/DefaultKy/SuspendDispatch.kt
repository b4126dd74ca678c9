/*
 * Sends a FirstShowEvent carrying the phone block data to the view model's intent handler.
 */
package org.koin.generated.DefaultKy

class SuspendDispatch(
    private val viewModel: ElkViewModel,
    private val blockData: ELKPhoneBlockData
) {

    suspend fun dispatch() {
        viewModel.handleIntent(ElkEvent.FirstShowEvent(blockData))
    }
}
