package ru.dalsania.privafen.ui.main.subscription

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import ru.dalsania.privafen.network.services.DeeplinkWrapper

class DeeplinkCollector(
    private val fragment: SubscriptionFragment,
) : FlowCollector<DeeplinkWrapper<SubscriptionViewModel.DeeplinkData>> {
    override suspend fun emit(p0: DeeplinkWrapper<SubscriptionViewModel.DeeplinkData>): Unit {
        handleDeeplink(p0)
    }

    /**
     * A wrapper without data returns early and leaves the shared deeplink unchanged. Otherwise the
     * deeplink is cleared after handling.
     */
    suspend fun handleDeeplink(wrapper: DeeplinkWrapper<SubscriptionViewModel.DeeplinkData>) {
        val data = wrapper.data ?: return

        // Suspends until the ask-change flow emits its first value, so any promo code is applied
        // only after that.
        if (data.needsSubscriptionChange()) {
            SubscriptionFragment.peekViewModel(fragment)
                .askChangeSubscriptionFlow {
                    SubscriptionFragment.callShowAskChangeSubscription(fragment)
                }
                .first()
        }

        val promoCode = data.promoCode
        if (promoCode != null) {
            SubscriptionFragment.callApplyPromoCode(fragment, promoCode)
        }

        // The deeplink is consumed once handled.
        DeeplinkWrapper<SubscriptionViewModel.DeeplinkData>(null)
            .also { SubscriptionViewModel.deeplinkFlow.value = it }
    }
}
