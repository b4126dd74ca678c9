/*
 * On each loading flag, refreshes the subscription bar and the promo banner, then resets the
 * filters and refreshes, in the same way for true and false.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingCollector(
    private val screen: StudioClassesScreen,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onLoadingChanged(value)
    }

    private suspend fun onLoadingChanged(loading: Boolean) {
        screen.refreshSubscriptionBar()
        screen.refreshPromoBanner()
        screen.resetFiltersAndRefresh()
    }
}
