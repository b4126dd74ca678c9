package ru.dalsania.privafen.ui.main.event_item

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.subscription.SubscriptionScreen

// Books the schedule once the subscription screen reports back to the screen it was opened from.
internal class PlusActivationCollector(
    private val activity: EventItemActivity
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        // Values for any other screen, and null when the name is set, are ignored.
        if (value != activity.previousScreenName) return

        // Cached billing data is cleared before bookSchedule runs, so booking loads it again.
        activity.viewModel.clientBillingData = emptyList()
        activity.bookSchedule()
        SubscriptionScreen.screenHolder.setScreen(null)
    }
}
