/*
 * Maps a checkout state onto a button view: present picks the render method by the state's
 * subtype, and each render method sets the view's state, disabled flag, value and click handler,
 * then calls refresh. Only the Normal state can leave the button enabled and show text; every
 * other state disables it, clears its value and installs an empty click handler. The formatter is
 * built once per presenter and reused for each Normal render, and building it throws if the
 * currency code's string form is not a code known to java.util.Currency.
 */
package com.yandex.pay.core.ui.views.presenters

import com.yandex.pay.core.data.CurrencyCode
import com.yandex.pay.core.ui.views.interfaces.ICheckoutButtonView
import formatting.State
import java.util.Currency
import java.util.Locale

/**
 * Checkout button presenter
 */
internal class CheckoutButtonPresenter(currencyCode: CurrencyCode, locale: Locale) {

    /**
     * Because the interface is sealed, the when in present can cover every subtype without an else
     * branch.
     */
    sealed interface CheckoutState {

        /**
         * The only state that carries data; disabled comes from the caller, so even this state can
         * show a disabled button.
         */
        data class Normal(
            val text: String,
            val disabled: Boolean,
            val onClick: () -> Unit,
        ) : CheckoutState

        object CheckingOut : CheckoutState

        object Loading : CheckoutState

        object CheckedOut : CheckoutState

        object Error : CheckoutState
    }

    // Formats the button value for the given currency and locale
    private val initialState: State = State.AvatarState(Currency.getInstance(currencyCode.toString()), locale)


    fun present(data: CheckoutState, view: ICheckoutButtonView) {
        when (data) {
            is CheckoutState.Normal -> renderNormal(data, view)
            is CheckoutState.CheckingOut -> renderCheckingOut(data, view)
            is CheckoutState.Loading -> renderLoading(data, view)
            is CheckoutState.CheckedOut -> renderCheckedOut(data, view)
            is CheckoutState.Error -> renderError(data, view)
        }
    }

    fun renderNormal(state: CheckoutState.Normal, view: ICheckoutButtonView) {
        if (view !is ICheckoutButtonView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        view.state = ICheckoutButtonView.State.NORMAL
        view.disabled = state.disabled
        // Only here does the formatter touch the value; the other states write an empty string
        // instead.
        view.value = initialState.format(state.text)
        view.onClick = state.onClick
        // refresh comes after all four properties are assigned, so it sees the complete new state.
        view.refresh()
    }

    fun renderCheckingOut(state: CheckoutState.CheckingOut, view: ICheckoutButtonView) {
        if (view !is ICheckoutButtonView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        view.state = ICheckoutButtonView.State.CHECKING_OUT
        view.disabled = true
        view.value = ""
        // An empty lambda replaces any handler left from an earlier Normal render, so a click does
        // nothing.
        view.onClick = {}
        view.refresh()
    }

    fun renderLoading(state: CheckoutState.Loading, view: ICheckoutButtonView) {
        if (view !is ICheckoutButtonView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        view.state = ICheckoutButtonView.State.LOADING
        view.disabled = true
        view.value = ""
        view.onClick = {}
        view.refresh()
    }

    fun renderCheckedOut(state: CheckoutState.CheckedOut, view: ICheckoutButtonView) {
        if (view !is ICheckoutButtonView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        view.state = ICheckoutButtonView.State.CHECKED_OUT
        view.disabled = true
        view.value = ""
        view.onClick = {}
        view.refresh()
    }

    fun renderError(state: CheckoutState.Error, view: ICheckoutButtonView) {
        if (view !is ICheckoutButtonView) {
            throw IllegalStateException("Updating can be called only on objects implementing CRTP with UpdatingView")
        }
        view.state = ICheckoutButtonView.State.ERROR
        view.disabled = true
        view.value = ""
        view.onClick = {}
        view.refresh()
    }
}
