package com.yandex.pay.core

import util.toThrowable
import com.yandex.xplat.common.YSError

/**
 * Passes an is-ready-to-pay error to the completion through the owner's executor.
 */
internal class IsReadyToPayOnError(private val completion: (Result<Boolean>) -> Unit, private val owner: XPlatApi): (YSError) -> Unit {
    override fun invoke(error: YSError) {
        // The error becomes a Throwable failure, mirroring the response path through the same
        // executor.
        owner.executor.execute {
            completion(Result.failure(error.toThrowable()))
        }
    }
}
