/*
 * Holds the credits and the payment-move call for step four, and logs analytics once the move
 * request returns.
 */
package ru.dalsania.privafen.ui.main.cancel_subscription.step4

import app.ui.common.DateUtils
import java.util.concurrent.TimeUnit
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.BaseViewModel
import ru.privafen.mobile.network.models.subscribes.MovePaymentParamReq

class CancelSubscriptionStep4ViewModel : BaseViewModel() {

    // Read once, when the view model is created
    private val credits: Int = userDataHelper().getPersonalActualCredits()

    fun getActualCredits(): Int {
        return credits
    }

    /**
     * Counts whole days from the stored expiry to the given date, truncates them and adds one, so
     * 36 hours gives 1 + 1 = 2. With no stored expiry it returns 0.
     */
    fun daysUntilExpiry(date: String): Int {
        val expiringAt = userDataHelper().getPersonalData()?.expiringAt ?: return 0
        return TimeUnit.MILLISECONDS.toDays(
            DateUtils.parseDate(date).time - DateUtils.toMillis(expiringAt)
        ).toInt() + 1
    }

    fun movePayment(date: String) = tryCatchViewStateFlow {
        privafenService.movePayment(MovePaymentParamReq(date))
        // Runs only if the request returns without throwing.
        AnalyticWrapper.trackPaymentDateMoved(daysUntilExpiry(date))
    }
}
