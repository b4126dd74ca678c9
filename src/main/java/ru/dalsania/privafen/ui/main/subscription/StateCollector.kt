/*
 * Collects the view model's event flow for the subscription fragment. An AskChangeSubscription
 * event opens the change-subscription prompt. Any non-null event, whatever its type, is then
 * cleared from the shared SubscriptionViewModel.events.
 */
package ru.dalsania.privafen.ui.main.subscription

import kotlinx.coroutines.flow.FlowCollector

class StateCollector(
    private val fragment: SubscriptionFragment,
) : FlowCollector<SubscriptionViewModel.Event?> {
    override suspend fun emit(value: SubscriptionViewModel.Event?): Unit {
        handleState(value)
    }

    /**
     * A null value does nothing; other non-null event types are cleared without any other action.
     */
    fun handleState(event: SubscriptionViewModel.Event?) {
        if (event is SubscriptionViewModel.AskChangeSubscription) {
            fragment.showAskChangeSubscription()
        }

        // A handled event is cleared so it is not delivered again.
        if (event != null) {
            SubscriptionViewModel.events.value = null
        }
    }
}
