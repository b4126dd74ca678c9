/*
 * Acts as a no-argument callback that finishes trial activation on SubscriptionFragment: add-card
 * payment data returns to fragment.startActivateTrial(), and any other payment data records
 * TRIAL_ACTIVATED, shows feedback, then reloads the fragment's data.
 */
package ru.dalsania.privafen.ui.main.subscription

import ru.dalsania.privafen.ui.main.trial_subscription.TrialSubscriptionSuccessBottomDialogContainer
import ru.privafen.analytics.api.Analytic
import ru.privafen.analytics.api.NewAnalyticActions
import app.ui.common.showIfNotShown
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.services.subscription.AddCardData

class StartActivateTrialCallback(
    private val paymentData: AbstractPaymentData,
    private val fragment: SubscriptionFragment,
    private val message: String
) : () -> Unit {
    override fun invoke() {
        if (paymentData is AddCardData) {
            fragment.startActivateTrial()
        } else {
            Analytic.trackAction(NewAnalyticActions.TRIAL_ACTIVATED)

            // When the view model's trialData is null, the snackbar with message is shown instead
            // of the success dialog.
            fragment.provideViewModel().trialData?.let {
                TrialSubscriptionSuccessBottomDialogContainer.create(it)
                    .showIfNotShown(fragment.childFragmentManager, null)
            } ?: fragment.showSnackbar(message, false)

            fragment.loadData()
        }
    }
}
