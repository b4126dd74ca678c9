/*
 * Collects a Boolean flow for the subscription fragment; on every emission it refreshes the view
 * model's trial data from that view model's userProfileStorage.
 */
package ru.dalsania.privafen.ui.main.subscription

import kotlinx.coroutines.flow.FlowCollector

class TrialDataCollector(
    private val fragment: SubscriptionFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(p0: Boolean): Unit {
        applyTrialData(p0)
    }

    fun applyTrialData(hasTrial: Boolean) {
        val viewModel = fragment.provideViewModel()
        // Passes the stored trial data into setTrialData.
        viewModel.setTrialData(viewModel.userProfileStorage.getTrialData())
    }
}
