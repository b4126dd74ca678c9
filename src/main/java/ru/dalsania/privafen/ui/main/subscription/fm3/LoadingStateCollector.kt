/*
 * On every loading-state emission, rebuilds the billing items, refreshes the subscription state
 * and reloads the screen's data, in that order.
 */
package ru.dalsania.privafen.ui.main.subscription.fm3

import kotlinx.coroutines.flow.FlowCollector

private class LoadingStateCollector(private val screen: SubscriptionScreen_Fm3) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        handleLoadingState(value)
    }
    /**
     * The emitted flag is ignored, so true and false trigger the same refresh.
     */
    private suspend fun handleLoadingState(loading: Boolean) {
        SubscriptionScreen_Fm3.getViewModelOf(screen).rebuildBillingItems()
        SubscriptionScreen_Fm3.refreshSubscriptionState(screen)
        SubscriptionScreen_Fm3.reloadData(screen, true)
    }
}
