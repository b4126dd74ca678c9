/*
 * Handles card-related checkout actions. It sends an event through metrica for binding, 3DS,
 * refresh, fetch and select actions, moves between screens through the router, and loads the
 * user's cards when a LoadingState action passes. Binding, 3DS and cards-navigation actions are
 * consumed here, while the rest continue down the chain through next.proceed. Card loading reports
 * back asynchronously: it dispatches CardsLoaded on success, and on failure either a ShowError or
 * a session reset.
 */
package com.yandex.pay.core.middleware

import com.yandex.pay.core.actions.BindNewCardAction
import com.yandex.pay.core.actions.CardsLoaded
import com.yandex.pay.core.actions.CardsNavigation
import com.yandex.pay.core.actions.CheckoutAction
import com.yandex.pay.core.actions.ClearCards
import com.yandex.pay.core.actions.ClearPayment
import com.yandex.pay.core.actions.Confirm3DSAction
import com.yandex.pay.core.actions.LoadingState
import com.yandex.pay.core.actions.RefreshCards
import com.yandex.pay.core.actions.ResetSession
import com.yandex.pay.core.actions.SelectCardAction
import com.yandex.pay.core.actions.ShowError
import com.yandex.pay.core.actions.UserCardsAction
import com.yandex.pay.core.data.Error
import com.yandex.pay.core.data.repository.UserCardsRepository
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.navigation.Screen
import com.yandex.pay.core.utils.AuthorizationException
import com.yandex.pay.core.utils.ErrorDescriptor
import com.yandex.pay.core.utils.ValidationException
import nk.PaymentError
import tk.CardsListNavigator
import tk.ErrorCodes2
import uk.ActionDispatcher
import uk.Middleware
import uk.Next
import yk.State

internal class UserCardsMiddleware(
    private val metrica: CardsListNavigator,
    private val router: Router,
    private val userCardsRepository: UserCardsRepository
) : Middleware {

    override fun handle(
        state: State,
        action: CheckoutAction,
        next: Next,
        dispatch: ActionDispatcher
    ): CheckoutAction = when (action) {
        is BindNewCardAction -> {
            metrica.send(ErrorCodes2.NewCardBinding(action.value()))
            router.replaceScreen(Screen.NewCardNumberBinding)
            action
        }
        is Confirm3DSAction -> {
            metrica.send(ErrorCodes2.Confirm3DS)
            router.replaceScreen(Screen.Confirm3DS(action.uri()))
            action
        }
        is CardsNavigation -> {
            handleNavigation(action)
            action
        }
        is RefreshCards -> {
            metrica.send(ErrorCodes2.CardsRefresh)
            next.proceed(state, action)
        }
        is UserCardsAction.FetchCard -> {
            metrica.send(ErrorCodes2.FetchCard)
            next.proceed(state, action)
        }
        is SelectCardAction -> {
            metrica.send(ErrorCodes2.SelectCard)
            next.proceed(state, action)
        }
        is LoadingState -> {
            // Every LoadingState action starts a card load, whatever its flag, and is still
            // forwarded. The loaded cards or the error arrive only through the callback, not
            // through the returned action.
            userCardsRepository.loadCards { result ->
                result.onSuccess {
                    dispatch.dispatch(
                        CardsLoaded(
                            cards = it
                        )
                    )
                }
                result.onFailure { error ->
                    handleError(error, dispatch)
                }
            }
            next.proceed(state, action)
        }
        else -> next.proceed(state, action)
    }

    /**
     * Authorization failures clear the session. Validation failures become a validation ShowError.
     * Any other error becomes a message ShowError built from its localized message.
     */
    private fun handleError(error: Throwable, dispatcher: ActionDispatcher) {
        when (error) {
            is AuthorizationException -> clearSession(dispatcher)
            is ValidationException -> {
                val validationError = PaymentError.Validation(Error(error.result()))
                dispatcher.dispatch(ShowError(validationError))
            }
            else -> {
                val unknownError = PaymentError.Message(ErrorDescriptor.from(error.localizedMessage), null)
                dispatcher.dispatch(ShowError(unknownError))
            }
        }
    }

    private fun handleNavigation(cardsNavigation: CardsNavigation) {
        // Nothing happens until cards are loaded. After that, it opens GetCards if there are cards
        // and goes back if there are none.
        if (cardsNavigation.isLoaded()) {
            if (cardsNavigation.hasCards()) router.openScreen(Screen.GetCards)
            else router.goBack()

        }
    }

    /**
     * Dispatches the reset actions in a fixed order: session, then cards, then payment.
     */
    private fun clearSession(dispatcher: ActionDispatcher) {
        dispatcher.dispatch(ResetSession)
        dispatcher.dispatch(ClearCards)
        dispatcher.dispatch(ClearPayment)
    }
}
