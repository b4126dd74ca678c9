/*
 * Feeds subscription-activation states to the fragment's state handler and shows the
 * success-payment alert text when a state succeeds.
 */
package ru.dalsania.privafen.ui.main.profile_new.main

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.base.ViewState

class PaymentSuccessCollector(val fragment: ProfileFragmentNew) : FlowCollector<ViewState> {

    private fun onRecurrentSuccess() {
        val message = fragment.getString(R.string.recurent_failed_item_success_payment_message)
        fragment.onShowAlert(message)
    }

    override suspend fun emit(value: ViewState) {
        // Success carries only Unit, so just the event matters.
        fragment.handleState(value, onSuccess = { _: Unit -> onRecurrentSuccess() })
    }
}
