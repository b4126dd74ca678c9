/*
 * Handles subscription deeplinks that arrive as DeeplinkWrapper values. Each emission runs
 * handleDeeplink. That method may first wait on a recurrent-subscription check from the fragment's
 * view model, then applies any promo code through the fragment. Finally it resets the shared
 * SubscriptionViewModel.deeplinkFlow to an empty wrapper.
 */
package ru.dalsania.privafen.ui.main.subscription

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.last
import ru.dalsania.privafen.network.services.DeeplinkWrapper

class DeeplinkCollector(
    private val fragment: SubscriptionFragment,
) : FlowCollector<DeeplinkWrapper<SubscriptionViewModel.DeeplinkData>> {
    override suspend fun emit(value: DeeplinkWrapper<SubscriptionViewModel.DeeplinkData>): Unit {
        handleDeeplink(value)
    }

    suspend fun handleDeeplink(wrapper: DeeplinkWrapper<SubscriptionViewModel.DeeplinkData>) {
        // A wrapper with null data ends handling here, so the shared flow is left unchanged.
        val data = wrapper.data ?: return

        // Suspends until the recurrent check has finished, so any promo code is applied only
        // after that.
        if (data.enableRecurrent) {
            // The check's flow must emit at least once, because last() throws
            // NoSuchElementException if it completes empty.
            fragment.provideViewModel()
                .deeplinkCheckUserHasRecurrent {
                    fragment.showAskChangeSubscription()
                }
                .last()
        }

        val promoCode = data.promocode
        if (promoCode != null) {
            fragment.applyPromoCode(promoCode)
        }

        // The deeplink is consumed once handled.
        DeeplinkWrapper<SubscriptionViewModel.DeeplinkData>(null)
            .also { SubscriptionViewModel.deeplinkFlow.value = it }
    }
}
