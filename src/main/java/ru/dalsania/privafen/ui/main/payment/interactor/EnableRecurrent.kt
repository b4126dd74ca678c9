/*
 * Extension functions on PaymentInteractor for the recurrent-card success path: the internal one
 * logs analytics, then passes a lambda to deliverResult, which the private helper completes by
 * storing the response on the card data and invoking the callback.
 */
package ru.dalsania.privafen.ui.main.payment.interactor

import ru.dalsania.privafen.R
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.models.payment.SuccessPaymentResponse
import ru.privafen.mobile.network.api.models.services.subscription.RecurentCardData

// Runs once recurrent payment has been enabled: logs the event and reports the payment result.
internal fun PaymentInteractor.sendRecurrentSuccess(
    viewState: ViewState,
    data: RecurentCardData,
    successPayment: PaymentCallback
) {
    AnalyticWrapper.logRecurrentEnabled(data.serviceId)
    // The lambda receives a SuccessPaymentResponse, as the helper's parameter type requires.
    deliverResult(viewState) { res -> notifySuccessPayment(successPayment, data, res) }
}

private fun PaymentInteractor.notifySuccessPayment(
    successPayment: PaymentCallback,
    data: RecurentCardData,
    response: SuccessPaymentResponse
) {
    // With null transientData, the response is dropped, but the callback still fires.
    data.transientData?.successPaymentResponse = response
    successPayment(data, getStringOf(R.string.success_pay_subscription))
}
