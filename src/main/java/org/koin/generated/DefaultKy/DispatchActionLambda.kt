/*
 * Sends a FirstShowEvent intent carrying the captured button data to the view model.
 */
package org.koin.generated.DefaultKy

internal class DispatchActionLambda(
    private val store: ElkViewModel,
    private val action: ItemDataButtonData
) {
    suspend operator fun invoke() {
        store.handleIntent(ElkIntent.FirstShowEvent(action))
    }
}
