/*
 * Sends a pay request with the stored actual price and the DrawTypeNow withdraw type. If the
 * stored features, the Plus entry or its price is null, the cost falls back to 0.0 and the request
 * is still sent.
 */
package ru.dalsania.privafen.ui.main.profile_new.main

import kotlinx.coroutines.CoroutineScope
import presenter.PaymentPresenter
import ru.dalsania.privafen.R
import ru.privafen.mobile.network.api.models.services.subscription.DrawTypeNow
import ru.privafen.mobile.network.api.models.services.subscription.PrivafenPlusPayData

// Pays for Privafen Plus at its current price; on success shows an alert and reloads the profile.
internal fun privafenPlusPurchase(fragment: ProfileFragmentNew): suspend CoroutineScope.() -> Unit = {
    val presenter: PaymentPresenter = fragment.presenter()
    val price = fragment.viewModel.userProfileStorage.getFeaturesExtended()?.privafenPlus?.actualPrice?.toDouble() ?: 0.0
    val data = PrivafenPlusPayData(paymentCost = price, withdrawType = DrawTypeNow.name)
    presenter.pay(data) { _, _ ->
        val message = fragment.getString(R.string.recurent_failed_item_success_payment_message)
        fragment.onShowAlert(message)
        // Called with default arguments, unlike ProfileRefreshCollector, which passes false.
        fragment.viewModel.reloadUserInfo()
    }
}
