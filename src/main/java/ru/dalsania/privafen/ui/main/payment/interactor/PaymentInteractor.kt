/*
 * Runs a screen's payments through IPrivafenService and reports loading, errors and success
 * through PresenterView. pay either sends the payment at once or first shows the payment sheet and
 * waits for its fragment results. processPayment launches a coroutine in the lifecycle owner's
 * scope and calls send, which picks the service call by payment type. Success goes through
 * deliverResult and notifyPaid, which store the server response, emit on the shared completion
 * flow and pass a message to the callback.
 */
package ru.dalsania.privafen.ui.main.payment.interactor

import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.profile.UserSession
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import logging.Logger
import presenter.PaymentPresenter
import presenter.PresenterView
import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.ui.main.payment.PaymentTypes
import ru.dalsania.privafen.ui.main.payment.checkoutScreenTypeOf
import ru.dalsania.privafen.ui.main.payment.root.PaymentRootBottomDialogContainer
import ru.dalsania.privafen.ui.main.payment.root.PaymentRootScreenParam
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.mobile.network.api.handleError
import ru.privafen.mobile.network.api.models.gift.FreezeData
import ru.privafen.mobile.network.api.models.gift.GiftSubscriptionData
import ru.privafen.mobile.network.api.models.payment.AbstractPaymentData
import ru.privafen.mobile.network.api.models.payment.PaymentCardWrapper
import ru.privafen.mobile.network.api.models.payment.SuccessPaymentResponse
import ru.privafen.mobile.network.api.models.schedule.SchedulePayment
import ru.privafen.mobile.network.api.models.services.subscription.AddCardData
import ru.privafen.mobile.network.api.models.services.subscription.AddPaymentTypeData
import ru.privafen.mobile.network.api.models.services.subscription.ChangeCardData
import ru.privafen.mobile.network.api.models.services.subscription.ChangeRecurrentData
import ru.privafen.mobile.network.api.models.services.subscription.PrivafenPlusPayData
import ru.privafen.mobile.network.api.models.services.subscription.RecurentCardData
import ru.privafen.mobile.network.api.models.services.subscription.SubscriptionData
import ru.privafen.mobile.network.api.models.services.subscription.TrialSubscriptionPayData
import ru.privafen.mobile.network.local_storage_interfaces.IPrivafenService

/**
 * Receives the paid data and the message to show: the server's popup title or a default success
 * text.
 */
typealias PaymentCallback = (AbstractPaymentData, String) -> Unit

/**
 * Makes the payments of a screen: opens the payment sheet when no way to pay is chosen yet, then
 * sends the payment to the server and reports the result to the screen. A declined payment is
 * shown as an error and the callback does not run.
 */
class PaymentInteractor(
    private val view: PresenterView,
    private val lifecycleOwner: LifecycleOwner,
    private val fragmentManager: FragmentManager,
) : PaymentPresenter {

    /**
     * Set by PrivafenApp's component in init; if that component is null, the field stays unset and
     * the first send throws UninitializedPropertyAccessException.
     */
    lateinit var service: IPrivafenService

    private val userSession = UserSession()

    init {
        PrivafenApp.component?.injectPaymentInteractor(this)
    }

    override fun userProfile(): UserSession = userSession

    /**
     * Without a chosen method the payment sheet opens first; its "start pay" result carries the
     * card, and the add-card form reports its own success.
     */
    override fun pay(paymentData: AbstractPaymentData, onSuccess: PaymentCallback) {
        // A chosen method, or a plan switch, skips the sheet and goes straight to the server.
        if (paymentData.method != null || paymentData is ChangeRecurrentData) {
            processPayment(paymentData, onSuccess)
            return
        }
        // The listeners are keyed by request name and tied to lifecycleOwner; registering again
        // under the same key replaces the listener of an earlier pay call.
        fragmentManager.setFragmentResultListener(START_PAY, lifecycleOwner) { _, result ->
            val card = result.getParcelable<Parcelable>(SELECTED_CARD) as? PaymentCardWrapper
            // With no card in the result, the payment data keeps whatever method it had.
            card?.let { paymentData.selectPaymentMethod(it) }
            processPayment(paymentData, onSuccess)
        }
        fragmentManager.setFragmentResultListener(SUCCESS_PAYMENT, lifecycleOwner) { _, result ->
            val data = result.getParcelable<Parcelable>(SUCCESS_PAYMENT_DATA) as? AbstractPaymentData ?: paymentData
            // The sheet has already sent this payment, so only the success is reported; nothing is
            // sent again.
            notifyPaid(data, onSuccess, data.transientData.successPaymentResponse)
        }
        PaymentRootBottomDialogContainer.newInstance(
            PaymentRootScreenParam(
                paymentData = paymentData,
                checkoutScreenType = paymentData.checkoutScreenTypeOf()?.name?.lowercase().orEmpty(),
                creditOptionList = emptyList(),
                classModel = null,
                clientBillingData = emptyList(),
                paymentCardWrapper = null
            )
        ).show(fragmentManager, null)
    }

    override fun processPayment(view: PresenterView, paymentData: AbstractPaymentData) =
        processPayment(paymentData) { _, _ -> }

    override fun processPayment(paymentData: AbstractPaymentData, onSuccess: PaymentCallback) {
        lifecycleOwner.lifecycleScope.launch {
            // Loading is shown before the request, and the Success or Error state that follows
            // hides it again.
            deliverResult(ViewState.Loading) {}
            val viewState = try {
                ViewState.Success(send(paymentData))
            } catch (e: Exception) {
                // Any exception from the service, including the unknown-type error from send,
                // becomes an Error state with the message from handleError.
                Logger.d(e)
                ViewState.Error(e.handleError())
            }
            when (paymentData) {
                is RecurentCardData -> sendRecurrentSuccess(viewState, paymentData, onSuccess)
                else -> deliverResult(viewState) { res -> notifyPaid(paymentData, onSuccess, res) }
            }
        }
    }

    /**
     * The call for each kind of payment; card changes and added cards answer without a payment
     * response.
     */
    private suspend fun send(paymentData: AbstractPaymentData): SuccessPaymentResponse? = when (paymentData) {
        is SubscriptionData -> if (paymentData.paymentType == PaymentTypes.refill()) {
            service.refillCredits(paymentData)
        } else {
            service.createPayment(paymentData)
        }
        is RecurentCardData -> service.enableRecurrent(paymentData.serviceId, paymentData)
        is GiftSubscriptionData -> service.createGiftPayment(paymentData)
        is PrivafenPlusPayData -> service.enablePlus(paymentData)
        is TrialSubscriptionPayData -> paymentData.eventData.id.toString().let { trialId ->
            service.enableRecurrent(trialId, RecurentCardData(serviceId = trialId, paymentCost = 0.0, credits = paymentData.eventData.trial_credits).also {
                it.cardId = paymentData.cardId
                it.cryptogram = paymentData.cryptogram
                it.payFromAttachedCard = paymentData.payFromAttachedCard
                it.saveCard = paymentData.saveCard
                it.method = paymentData.method
            })
        }
        is SchedulePayment -> service.createSchedulePayment(paymentData)
        is ChangeRecurrentData -> {
            service.switchSubscription(
                paymentData.serviceId, paymentData.drawType, paymentData.eventData, paymentData.applyDiscount
            )
            null
        }
        is FreezeData -> {
            service.addSubscriptionFreeze(paymentData.freezingStart, paymentData.freezingEnd)
            null
        }
        is ChangeCardData -> {
            if (paymentData.isPlus) service.changePlusCard(paymentData) else service.changeCard(paymentData)
            null
        }
        is AddCardData, is AddPaymentTypeData -> {
            // requireNotNull throws IllegalArgumentException when no method is set, and
            // processPayment turns that into an error dialog.
            service.addCardToServer(paymentData.cryptogram.orEmpty(), requireNotNull(paymentData.method))
            null
        }
        else -> error("unknown payment data ${paymentData::class.java.simpleName}")
    }

    internal fun deliverResult(viewState: ViewState, onSuccess: (SuccessPaymentResponse) -> Unit) {
        // When the screen is no longer active, nothing is shown and onSuccess does not run, so the
        // completion flow gets no emission.
        if (!view.isActive()) return
        when (viewState) {
            ViewState.Loading -> view.showLoading()
            is ViewState.Success -> {
                view.hideLoading()
                // A null result still counts as success: an empty SuccessPaymentResponse is
                // passed, so callers always get an object.
                onSuccess(viewState.data as? SuccessPaymentResponse ?: SuccessPaymentResponse())
            }
            is ViewState.Error -> {
                view.hideLoading()
                view.showErrorDialog(getStringOf(R.string.error_title), viewState.message)
            }
        }
    }

    private fun notifyPaid(paymentData: AbstractPaymentData, onSuccess: PaymentCallback, response: SuccessPaymentResponse?) {
        // Only a non-null response replaces the one already stored on the payment data.
        response?.let { paymentData.transientData.successPaymentResponse = it }
        paymentCompletedFlow.tryEmit(true)
        // The message is the response popup's title when the server sent one, otherwise the
        // default success string.
        onSuccess(paymentData, response?.popup?.title ?: getStringOf(R.string.success_pay_subscription))
    }

    internal fun getStringOf(@StringRes id: Int): String = PrivafenApp.context.getString(id)

    companion object {
        // These request and result keys must match the strings PaymentTypeFragment passes to
        // setFragmentResult and the ones the sheet sends on success.
        private const val START_PAY = "REQUEST_RESULT_START_PAY"
        private const val SELECTED_CARD = "REQUEST_RESULT_SELECTED_CARD"
        private const val SUCCESS_PAYMENT = "request_success_payment"
        private const val SUCCESS_PAYMENT_DATA = "result_success_payment"

        // One extra buffer slot with DROP_OLDEST means tryEmit never suspends or fails. A slow
        // collector sees only the latest pending event, and with no collector the event is lost.
        private val paymentCompletedFlow = MutableSharedFlow<Boolean>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        private val userUpdatedFlow = MutableSharedFlow<Boolean>(
            extraBufferCapacity = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST
        )

        /** Emits after every payment that went through. */
        val paymentCompleted: SharedFlow<Boolean> = paymentCompletedFlow

        /** Emits when the user's data (and so the subscription) was loaded anew. */
        val isSubscribed: SharedFlow<Boolean> = userUpdatedFlow

        fun paymentEvents(): SharedFlow<Boolean> = paymentCompleted

        // Exposes the mutable flow so other code can emit when the user is reloaded, which feeds
        // isSubscribed.
        fun userUpdated(): MutableSharedFlow<Boolean> = userUpdatedFlow
    }
}
