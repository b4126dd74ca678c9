package ru.dalsania.privafen.ui.main.subscription

import kotlinx.coroutines.flow.FlowCollector

class TrialDataCollector(
    private val fragment: SubscriptionFragment,
) : FlowCollector<Boolean> {
    override suspend fun emit(p0: Boolean): Unit {
        applyTrialData(p0)
    }

    fun applyTrialData(hasTrial: Boolean) {
        val viewModel = SubscriptionFragment.peekViewModel(fragment)
        // Passes the view model's current trial data from its state back into setTrialData.
        viewModel.setTrialData(viewModel.state.getTrialData())
    }
}
