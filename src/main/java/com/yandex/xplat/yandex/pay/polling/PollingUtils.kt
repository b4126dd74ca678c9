/*
 * Starts polling by building a PollingFunctor and returning the promise from its start().
 */
package com.yandex.xplat.yandex.pay.polling

import com.yandex.xplat.common.Promise

fun startPolling(
    taskFn: PollingTaskFn,
    checkResult: CheckPollingResultFn,
    options: PollingOptions
): Promise<*> {
    // checkResult is wrapped so it runs only through flatMap on each task result.
    return PollingFunctor(taskFn, { res -> res.flatMap { checkResult(it) } }, options).start()
}
