/*
 * Builds checkout actions for binding a new card and for syncing one card. BindCard.create starts
 * a binding through the diehard API, moves each callback onto the runner, and dispatches 3-D
 * Secure, reset, fetch and result actions. FetchCard.create syncs a card through the pay API and
 * dispatches the synced data and a selection of that card. The work happens as a side effect of
 * create; the returned objects carry only the card or nothing. wasShown and close3DS are shared
 * between the callbacks, which touch them only inside runner.post.
 */
package com.yandex.pay.core.actions

import android.net.Uri
import com.yandex.pay.core.XPlatApi
import com.yandex.pay.core.data.CardID
import com.yandex.pay.core.utils.ErrorDescriptor
import com.yandex.xplat.common.Url
import com.yandex.xplat.yandex.pay.BindingCallback
import com.yandex.xplat.yandex.pay.CardData
import com.yandex.xplat.yandex.pay.diehard.DiehardApi
import dispatcher.ActionDispatcher
import payment.PaymentError
import payment.SyncResult
import runner.Runner

public object UserCardsAction {

    /**
     * User binds new card
     *
     * @property card New card binding description
     */
    public class BindCard private constructor(public val card: CardData) : CheckoutAction {

        public companion object {

            internal fun create(
                card: CardData,
                payApi: XPlatApi,
                diehardApi: DiehardApi,
                dispatch: ActionDispatcher,
                runner: Runner,
                completion: (Throwable?) -> Unit,
                onShow3DS: (() -> Unit)? = null
            ): BindCard {
                // Set by show3ds and read when BindCardResult is dispatched, so the result tells
                // whether a 3-D Secure page was opened before the flow finished.
                var wasShown = false
                // Finishes the binding flow; cleared on the first call so it runs only once
                var close3DS: ((Throwable?) -> Unit)? = null
                close3DS = { error ->
                    close3DS = null
                    dispatch(BindCardResult(success = error == null, wasShown = wasShown))
                    completion(error)
                }
                diehardApi.bind(card, object : BindingCallback {
                    override fun hide3ds(success: Boolean) {
                        // A failed hide3ds finishes the flow with a plain Exception, so completion
                        // sees an error even when the bind itself has not failed.
                        runner.post { close3DS?.invoke(if (success) null else Exception()) }
                    }

                    override fun show3ds(uri: Url) {
                        runner.post {
                            wasShown = true
                            dispatch(Open3DS(uri = Uri.parse(uri.getAbsoluteString())))
                            onShow3DS?.invoke()
                        }
                    }
                }) { result: Result<CardID?> ->
                    runner.post {
                        result
                            .onSuccess { cardId: CardID? ->
                                cardId?.id?.let {
                                    // ResetState is dispatched before FetchCard, so the actions
                                    // from the card sync come after the reset.
                                    resetState(dispatch)
                                    fetchCard(it, payApi, dispatch)
                                }
                                // Whichever of hide3ds or the bind result comes first finishes
                                // the flow, also for a null card id. The later call finds close3DS
                                // null and does nothing.
                                close3DS?.invoke(null)
                            }
                            .onFailure {
                                // BindFailed goes out before close3DS; if hide3ds already finished
                                // the flow, BindFailed is the only action dispatched here.
                                dispatch(BindFailed)
                                close3DS?.invoke(it)
                            }
                    }
                }
                // Returns at once; binding goes on in the background and ends through completion.
                return BindCard(card)
            }

            private fun fetchCard(cardId: String, api: XPlatApi, dispatch: ActionDispatcher) {
                // A failed sync shows a generic payment failure, and the throwable itself is
                // dropped.
                dispatch(FetchCard.create(cardId, api, dispatch) {
                    dispatch(ShowError(PaymentError.PaymentFailure(ErrorDescriptor.create("sync card failed"), null)))
                })
            }

            private fun resetState(dispatch: ActionDispatcher) {
                dispatch(ResetState)
            }
        }
    }

    public object FetchCard : CheckoutAction {

        internal fun create(
            cardId: String,
            api: XPlatApi,
            dispatch: ActionDispatcher,
            errorProcessor: ((Throwable) -> Unit)?
        ): FetchCard {
            // Unlike the binding callbacks, this result is handled without runner.post.
            api.syncCard(cardId) { result: Result<SyncResult> ->
                result
                    .onSuccess {
                        dispatch(CardSynced(it))
                        dispatch(SelectCard(it.card, null))
                    }
                    .onFailure { errorProcessor?.invoke(it) }
            }
            // Returns the shared object; each call starts a new sync, and a null errorProcessor
            // leaves failures unreported.
            return this
        }
    }
}
