package ru.dalsania.privafen.ui.main.payment.interactor

import android.os.Parcelable
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import presenter.PresenterView
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.payment.checkoutScreenTypeOf
import ru.dalsania.privafen.ui.main.payment.root.PaymentRootBottomDialogContainer
import ru.dalsania.privafen.ui.main.payment.root.PaymentRootScreenParam
import ru.privafen.mobile.network.api.UNKNOWN_ERROR_MSG
import ru.privafen.mobile.network.api.models.billing.ClientBillingData
import ru.privafen.mobile.network.api.models.classes.ClassModel
import ru.privafen.mobile.network.api.models.credits.AddCreditOption
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper

/**
 * The payments of a class screen that open the payment sheet on a given step: the booking
 * confirmation, the offered credit refills, or a card chosen before. The sheet's results come back
 * through the same requests as in PaymentInteractor.pay.
 */
class PaymentManager(
    private val view: PresenterView,
    private val lifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager,
) {

    private val interactor = PaymentInteractor(view, lifecycleOwner, fragmentManager)

    /**
     * A new card is entered on the sheet. Any other card (an attached one or SBP) is charged at
     * once, and its loading and error go to onLoading and onError instead of the screen.
     */
    fun payWithCard(
        paymentData: AbstractPaymentData,
        card: PaymentCardWrapper,
        onSuccess: PaymentCallback,
        onError: (AbstractPaymentData, String?, String) -> Unit,
        onLoading: () -> Unit,
    ) {
        if (card.isNewCard) {
            openSheet(paymentData, onSuccess, paymentCardWrapper = card)
            return
        }
        paymentData.selectPaymentMethod(card)
        val statusView = object : PresenterView {
            override fun isActive(): Boolean = view.isActive()
            override fun showLoading() = onLoading()
            override fun hideLoading() {}
            override fun showError(errorMessage: String) = onError(paymentData, null, errorMessage)
            override fun showErrorDialog(title: String?, message: String?) =
                onError(paymentData, title, message ?: UNKNOWN_ERROR_MSG)
        }
        PaymentInteractor(statusView, lifecycleOwner, fragmentManager).processPayment(paymentData, onSuccess)
    }

    /** The sheet opens on the booking confirmation with the client's billing accounts. */
    fun payForBooking(
        paymentData: AbstractPaymentData,
        classModel: ClassModel?,
        clientBillingData: List<ClientBillingData>,
        onSuccess: PaymentCallback,
    ) = openSheet(paymentData, onSuccess, classModel = classModel, clientBillingData = clientBillingData)

    /** The sheet opens on the refill step with the credit options the server offered. */
    fun payWithOptions(paymentData: AbstractPaymentData, options: List<AddCreditOption>, onSuccess: PaymentCallback) =
        openSheet(paymentData, onSuccess, creditOptionList = options)

    private fun openSheet(
        paymentData: AbstractPaymentData,
        onSuccess: PaymentCallback,
        creditOptionList: List<Parcelable> = emptyList(),
        classModel: ClassModel? = null,
        clientBillingData: List<Parcelable> = emptyList(),
        paymentCardWrapper: PaymentCardWrapper? = null,
    ) {
        fragmentManager.setFragmentResultListener(START_PAY, lifecycleOwner) { _, result ->
            val card = result.getParcelable<Parcelable>(SELECTED_CARD) as? PaymentCardWrapper
            card?.let { paymentData.selectPaymentMethod(it) }
            interactor.processPayment(paymentData, onSuccess)
        }
        // The sheet's own payment (a new card, a refill) has already been sent and counted.
        fragmentManager.setFragmentResultListener(SUCCESS_PAYMENT, lifecycleOwner) { _, result ->
            val data = result.getParcelable<Parcelable>(SUCCESS_PAYMENT_DATA) as? AbstractPaymentData ?: paymentData
            val message = data.transientData.successPaymentResponse?.popup?.title
            onSuccess(data, message ?: interactor.getStringOf(R.string.success_pay_subscription))
        }
        PaymentRootBottomDialogContainer.newInstance(
            PaymentRootScreenParam(
                paymentData = paymentData,
                checkoutScreenType = paymentData.checkoutScreenTypeOf()?.name?.lowercase().orEmpty(),
                creditOptionList = creditOptionList,
                classModel = classModel,
                clientBillingData = clientBillingData,
                paymentCardWrapper = paymentCardWrapper
            )
        ).show(fragmentManager, null)
    }

    private companion object {
        const val START_PAY = "REQUEST_RESULT_START_PAY"
        const val SELECTED_CARD = "REQUEST_RESULT_SELECTED_CARD"
        const val SUCCESS_PAYMENT = "request_success_payment"
        const val SUCCESS_PAYMENT_DATA = "result_success_payment"
    }
}
