/*
 * Intercepts pay actions in the checkout middleware chain, starts a payment through the repository
 * and turns its asynchronous result into follow-up actions. An OK result dispatches PaymentSuccess
 * and then LoadingState(false). Any other validation result, or a failure, becomes a ShowError,
 * except authorization failures, which reset the session and clear cards and payment. All other
 * actions go to the next middleware unchanged.
 */
package com.yandex.pay.core.middleware

import com.yandex.pay.core.actions.CheckoutAction
import com.yandex.pay.core.actions.ClearCards
import com.yandex.pay.core.actions.ClearPayment
import com.yandex.pay.core.actions.LoadingState
import com.yandex.pay.core.actions.PayAction
import com.yandex.pay.core.actions.PaymentSuccess
import com.yandex.pay.core.actions.ResetSession
import com.yandex.pay.core.actions.ShowError
import com.yandex.pay.core.data.Error
import com.yandex.pay.core.data.ValidationResult
import com.yandex.pay.core.data.repository.PaymentRepository
import com.yandex.pay.core.utils.AuthorizationException
import com.yandex.pay.core.utils.ErrorDescriptor
import com.yandex.pay.core.utils.ValidationException
import nk.PaymentError
import uk.ActionDispatcher
import uk.Middleware
import uk.Next
import yk.State

internal class PaymentsMiddleware(
    private val paymentRepository: PaymentRepository
) : Middleware {

    override fun handle(
        state: State,
        action: CheckoutAction,
        next: Next,
        dispatch: ActionDispatcher
    ): CheckoutAction = when (action) {
        is PayAction -> {
            paymentRepository.pay(action.value()) { result ->
                handleResult(result, dispatch, action)
            }
            // The pay action is returned without calling next.proceed, so the chain stops here,
            // and results come back only through dispatch.
            action
        }
        else -> next.proceed(state, action)
    }

    private fun handleError(error: Throwable, dispatcher: ActionDispatcher) {
        when (error) {
            is AuthorizationException -> clearSession(dispatcher)
            is ValidationException -> {
                val validationError = PaymentError.Validation(Error(error.result()))
                dispatcher.dispatch(ShowError(validationError))
            }
            else -> {
                // Errors that are neither authorization nor validation failures are shown as a
                // message built from their localized message.
                val unknownError = PaymentError.Message(ErrorDescriptor.from(error.localizedMessage), null)
                dispatcher.dispatch(ShowError(unknownError))
            }
        }
    }

    private fun handleResult(result: Result<ValidationResult>, dispatcher: ActionDispatcher, action: PayAction) {
        result.onSuccess {
            val paymentResult = it
            // A non-OK result is wrapped in ValidationException, so it takes the same path as a
            // failed call and ends as a validation ShowError.
            if (paymentResult == ValidationResult.OK) {
                dispatcher.dispatch(PaymentSuccess(action.value()))
                dispatcher.dispatch(LoadingState(false))
            } else {
                handleError(ValidationException(paymentResult), dispatcher)
            }
        }
        result.onFailure {
            handleError(it, dispatcher)
        }
    }

    /**
     * Dispatches in a fixed order: session first, then cards, then payment.
     */
    private fun clearSession(dispatcher: ActionDispatcher) {
        dispatcher.dispatch(ResetSession)
        dispatcher.dispatch(ClearCards)
        dispatcher.dispatch(ClearPayment)
    }
}
