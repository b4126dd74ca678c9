package com.yandex.pay.core

import com.yandex.xplat.yandex.pay.IsReadyToPayResponse

/**
 * Passes an is-ready-to-pay response to the completion through the owner's executor.
 */
internal class IsReadyToPayOnResponse(private val completion: (Result<Boolean>) -> Unit, private val owner: XPlatApi): (IsReadyToPayResponse) -> Unit {
    override fun invoke(response: IsReadyToPayResponse) {
        // Uses the owner's executor, like XPlatApi's own methods, so results reach completion the
        // same way.
        owner.executor.execute {
            completion(Result.success(response.readyToPay))
        }
    }
}
