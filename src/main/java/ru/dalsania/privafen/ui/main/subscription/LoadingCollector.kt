/*
 * Collects loading flags for the subscription fragment; every emitted value goes through
 * handleLoading, which calls the fragment's hideLoading.
 */
package ru.dalsania.privafen.ui.main.subscription

import kotlinx.coroutines.flow.FlowCollector

class LoadingCollector(
    private val fragment: SubscriptionFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean): Unit {
        handleLoading(value)
    }

    fun handleLoading(isLoading: Boolean) {
        fragment.hideLoading()
    }
}
