/*
 * Asks the service to charge the user's recurrent plan early during a trial.
 * tryCatchViewStateFlow, from the base class, runs the request.
 */
package ru.dalsania.privafen.ui.main.trial_subscription

import ru.privafen.common.api.ui.base.BaseViewModel
import app.ui.common.DateUtils
import ru.privafen.mobile.network.api.models.trial_subscription.ChangeRecurentEarlyForTrialEventData

class TrialActivateNowViewModel : BaseViewModel() {
    fun activateNow() = tryCatchViewStateFlow {
        // If the stored user has no recurrent plan, data stays null and chargeRecurrent still runs
        // with null. The end date comes from formatDateAfterMonths with the plan's duration.
        val data = userProfileStorage.getUserInfo().recurrent?.asService()?.let { recurrent ->
            ChangeRecurentEarlyForTrialEventData(
                recurrent.priceForRecurrent.toFloat(),
                recurrent.credits,
                recurrent.duration,
                DateUtils.formatDateAfterMonths(recurrent.duration),
                userProfileStorage.getUserInfo().activePromocode?.promocode
            )
        }
        privafenService.chargeRecurrent(data)
    }
}
