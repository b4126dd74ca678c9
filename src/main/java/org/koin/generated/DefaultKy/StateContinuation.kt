/*
 * Continuation that keeps the fields of a suspended ElkViewModel.updateState call and re-enters
 * that function when resumed.
 */
package org.koin.generated.DefaultKy

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlinx.coroutines.sync.Mutex
import sid.sdk.ui.models.root.ELKData

class StateContinuation(
    private val owner: ElkViewModel,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var state: ElkSheetState? = null
    var element: ELKData? = null
    var mutex: Mutex? = null

    var isReady: Boolean? = null
    var isLoaded: Boolean? = null
    var cached: Boolean? = null

    var suspendFlags: Int = 0
    var resultValue: Any? = null
    var payload: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        resultValue = result
        // Setting the sign bit of suspendFlags tells updateState that it is being resumed with
        // resultValue rather than called fresh.
        suspendFlags = suspendFlags or Int.MIN_VALUE
        return owner.updateState(
            null, null, null, null, null, continuation = this
        )
    }
}
