package presenter

import app.profile.UserSession
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData

/**
 * Runs a payment for a screen. The callback gets the paid data and the message to show.
 */
interface PaymentPresenter {

    fun userProfile(): UserSession

    fun pay(paymentData: AbstractPaymentData, onSuccess: (AbstractPaymentData, String) -> Unit)

    fun processPayment(paymentData: AbstractPaymentData, onSuccess: (AbstractPaymentData, String) -> Unit)

    fun processPayment(view: PresenterView, paymentData: AbstractPaymentData)
}
