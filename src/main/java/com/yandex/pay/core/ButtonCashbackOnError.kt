package com.yandex.pay.core

import util.toThrowable
import com.yandex.xplat.common.YSError

/**
 * Passes a button cashback error to the completion through the owner's executor.
 */
internal class ButtonCashbackOnError(private val completion: (Result<Cashback>) -> Unit, private val owner: XPlatApi): (YSError) -> Unit {
    override fun invoke(error: YSError) {
        // Errors take the same executor path as responses, so completion sees a single delivery
        // route.
        owner.executor.execute {
            completion(Result.failure(error.toThrowable()))
        }
    }
}
