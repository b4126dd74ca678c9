/*
 * Payment-result callback for the subscription fragment. invoke casts its first argument to
 * AbstractPaymentData and its second to String. onPaymentResult then passes the payment data and a
 * block to fragment.handlePaymentResult.
 */
package ru.dalsania.privafen.ui.main.subscription

import ru.dalsania.privafen.ui.main.success.SuccessPaymentBottomDialog
import ru.dalsania.privafen.ui.main.success.SuccessPaymentScreenParam
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData

internal class PaymentResultListener12(
    private val fragment: SubscriptionFragment,
) : (Any?, Any?) -> Unit {
    /**
     * If either argument is null or of another type, the cast throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Unit = onPaymentResult(
        p1 as AbstractPaymentData,
        p2 as String,
    )

    fun onPaymentResult(paymentData: AbstractPaymentData, message: String) {
        // The block opens the success-payment screen on the parent fragment manager, using the
        // Default state and this payment data, then hides the loading indicator.
        fragment.handlePaymentResult(paymentData) {
            ScreenRouter.showSuccessPayment(
                fragment.parentFragmentManager,
                SuccessPaymentScreenParam(SuccessPaymentBottomDialog.Companion.State.Default, paymentData),
            )

            fragment.hideLoading()
        }
    }
}
