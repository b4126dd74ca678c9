/*
 * Waits 300 milliseconds in the coroutine and then, only when shouldNotify was true at
 * construction, sends a ShowErrorEvent carrying the payload to the view model.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedNotifyCoroutine(
    private val shouldNotify: Boolean,
    private val target: ElkViewModel,
    private val payload: BottomSheetConfig
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(300L)
        if (shouldNotify) {
            target.handleIntent(ShowErrorEvent(payload))
        }
    }
}
