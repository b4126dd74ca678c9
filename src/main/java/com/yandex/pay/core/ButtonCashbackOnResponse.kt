package com.yandex.pay.core

import com.yandex.xplat.yandex.pay.ButtonCashbackResponse

/**
 * Passes a button cashback response to the completion through the owner's executor.
 */
internal class ButtonCashbackOnResponse(private val completion: (Result<Cashback>) -> Unit, private val owner: XPlatApi): (ButtonCashbackResponse) -> Unit {
    override fun invoke(response: ButtonCashbackResponse) {
        // Delivery goes through the owner's executor, matching how XPlatApi hands over its own
        // results.
        owner.executor.execute {
            completion(Result.success(response.cashback))
        }
    }
}
