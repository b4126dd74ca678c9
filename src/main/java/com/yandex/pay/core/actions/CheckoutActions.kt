/*
 * Starts a checkout request through XPlatApi and returns an action object holding the checkout
 * data; the request's outcome arrives later through its callback.
 */
package com.yandex.pay.core.actions

import com.yandex.pay.core.XPlatApi
import checkout.CheckoutData
import dispatching.ActionDispatcher

sealed class CheckoutActions {

    class Checkout(
        val data: CheckoutData,
    ) : CheckoutAction {
        companion object {
            fun create(
                data: CheckoutData,
                api: XPlatApi,
                dispatch: ActionDispatcher,
                onError: ((Throwable) -> Unit)?
            ): Checkout {
                // The API call is issued inside create, before the Checkout is returned; success
                // dispatches a CheckoutResultEvent, and failure goes to onError, which is skipped
                // without notice when it is null.
                api.checkout(
                    orderId = data.orderId,
                    checkoutParams = data.params,
                    callback = { result ->
                        result
                            .onSuccess { dispatch(CheckoutResultEvent(it)) }
                            .onFailure { error ->
                                onError?.invoke(error)
                            }
                    }
                )

                return Checkout(data)
            }
        }
    }
}
