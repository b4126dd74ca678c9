/*
 * Handles each emitted deeplink wrapper in three steps: an optional recurrent-payment check
 * through the view model, then any promo code, then clearing the shared deeplink flow.
 */
package ru.dalsania.privafen.ui.main.subscription.fm3

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import ru.dalsania.privafen.network.services.DeeplinkWrapper

internal class DeeplinkCollector(private val screen: SubscriptionScreen_Fm3) : FlowCollector<DeeplinkWrapper<*>> {
    override suspend fun emit(value: DeeplinkWrapper<*>) {
        handleDeeplink(value)
    }
    private suspend fun handleDeeplink(wrapper: DeeplinkWrapper<*>) {
        // A null payload returns here, so the shared flow is not reset.
        val data = wrapper.data as SubscriptionViewModel_Fm3.DeeplinkData? ?: return
        if (data.enableRecurrent) {
            val flow = screen.viewModel.deeplinkCheckUserHasRecurrent { retryAction(screen) }
            // Collecting suspends until the check's flow completes, so the promo code is applied
            // only after it.
            flow.collect()
        }
        data.promocode?.let {
            screen.applyPromoCode(it)
        }
        // Consume the deeplink so it is not handled again
        SubscriptionViewModel_Fm3.deeplinkFlow.value = DeeplinkWrapper(null)
    }
    private fun retryAction(target: SubscriptionScreen_Fm3) {
        target.showRecurrentCheckDialog()
    }
}
