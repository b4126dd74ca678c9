/*
 * Holds the shared payment-flow state: it owns the Store, dispatching InitAction on creation and
 * DestroyAction when cleared, and turns outcomes into router results plus events sent through
 * metrica. Order details must be loaded with restoreFromIntent or restoreFromBundle before
 * orderDetails or restoreState are used, because the getter throws otherwise. The loading LiveData
 * combines the store's loading and cards states through isReady. Screen changes go through the
 * router, which attaches or detaches a navigator.
 */
package com.yandex.pay.core.viewmodels

import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import com.yandex.pay.core.YandexPayResult
import com.yandex.pay.core.actions.ClearFlowAction
import com.yandex.pay.core.actions.ClearOrderAction
import com.yandex.pay.core.actions.ClearResultAction
import com.yandex.pay.core.actions.DestroyAction
import com.yandex.pay.core.actions.InitAction
import com.yandex.pay.core.actions.ResetStateAction
import com.yandex.pay.core.actions.SetLoadingAction
import com.yandex.pay.core.data.Error
import com.yandex.pay.core.data.OrderDetails
import com.yandex.pay.core.data.PaymentCheckoutResult
import com.yandex.pay.core.navigation.Navigator
import com.yandex.pay.core.navigation.Router
import com.yandex.pay.core.navigation.Screen
import com.yandex.pay.core.utils.StateRestoration
import qm.BinaryFunction
import tk.CardsListNavigator
import tk.ErrorCodes2
import uk.Store

internal class MainViewModel(
    application: Application,
    public val store: Store,
    private val router: Router,
    private val postponeRunner: BinaryFunction,
    private val metrica: CardsListNavigator,
) : BaseViewModel2(application) {

    private var details: OrderDetails? = null
    /**
     * Throws IllegalArgumentException while details is still null, that is, before either restore
     * method has run.
     */
    public val orderDetails: OrderDetails
        get() = requireNotNull(details)

    init {
        store.dispatch(InitAction)
    }

    /**
     * Both sources trigger isReady, which reads the store states directly rather than the mapped
     * values. Example: isLoading true gives true; isLoading false with isLoaded false gives true;
     * isLoading false with isLoaded true gives false.
     */
    public val loading: LiveData<Boolean> = MediatorLiveData<Boolean>().apply {
        // Ignores the emitted value and recomputes from both store states, so a change in either
        // source refreshes the combined result.
        val enabledObserver: (Boolean) -> Unit = {
            value = isReady()
        }

        addSource(store.state.loadingState.map { it.isLoading }, enabledObserver)
        addSource(store.state.cardsState.map { it.isLoaded }, enabledObserver)
        // Starts as false until one of the sources delivers a value.
        value = false
    }

    public fun postpone(delay: Long, block: Runnable) {
        postponeRunner.invoke(delay, block)
    }

    /**
     * Writes the current order details into the given bundle; throws like orderDetails if they
     * were never restored.
     */
    public fun restoreState(bundle: Bundle) {
        StateRestoration.save(bundle, orderDetails)
    }

    public fun setLoading(loading: Boolean) {
        store.dispatch(SetLoadingAction(loading))
    }

    public fun cancel() {
        // The router is finished before the Dismissed event is sent; fail and succeed follow the
        // same order.
        router.finishWithResult(YandexPayResult.Cancelled)
        metrica.send(ErrorCodes2.Dismissed)
    }

    public fun fail(error: Error) {
        router.finishWithResult(YandexPayResult.Failure.Validation(error.details))
        // The same details feed both the failure result and, as a string, the ValidationFailed
        // event.
        metrica.send(ErrorCodes2.ValidationFailed(error.details.toString()))
    }

    internal fun returnToMain() {
        router.goBack()
    }

    // False only when both states are present and neither of them is still pending.
    public fun isReady(): Boolean {
        return !(store.state.loadingState.value?.isLoading == false &&
            store.state.cardsState.value?.isLoaded == true)
    }

    public fun openCards() {
        router.openScreen(Screen.GetCards)
    }

    public fun finishIfNeeded() {
        // Goes back only while the router is not active; otherwise nothing happens.
        if (!router.isActive) {
            returnToMain()
        }
    }

    public fun showHome() {
        router.detachNavigator()
    }

    public fun navigate(navigator: Navigator) {
        router.attachNavigator(navigator)
    }

    override fun onCleared() {
        store.dispatch(DestroyAction)
        super.onCleared()
    }

    /**
     * Dispatches flow, result and order clearing as three separate actions, in that order.
     */
    public fun clearFlowState() {
        store.dispatch(ClearFlowAction)
        store.dispatch(ClearResultAction)
        store.dispatch(ClearOrderAction)
    }

    public fun restoreFromIntent(intent: Intent) {
        // A null from StateRestoration throws NullPointerException here instead of leaving details
        // unset.
        details = StateRestoration.fromIntent(intent)!!
    }

    public fun restoreFromBundle(bundle: Bundle) {
        details = StateRestoration.fromBundle(bundle)!!
    }

    public fun succeed(checkoutResult: PaymentCheckoutResult?) {
        // A null result does nothing: there is no finish and no Succeeded event.
        checkoutResult?.let {
            router.finishWithResult(
                YandexPayResult.Success(
                    it.token, it.type, it.lastFourDigits, it.cardNetwork
                )
            )
            metrica.send(ErrorCodes2.Succeeded)
        }
    }

    public fun resetState() {
        store.dispatch(ResetStateAction)
    }

    public class Factory(
        private val application: Application,
        private val store: Store,
        private val router: Router,
        private val postponeRunner: BinaryFunction,
        private val metrica: CardsListNavigator,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return when (modelClass) {
                MainViewModel::class.java -> MainViewModel(application, store, router, postponeRunner, metrica)
                else -> null
            } as T
        }
    }
}
