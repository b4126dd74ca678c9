package state

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * App-wide events for the home screen: the home became visible again and must reload, and a
 * referral was applied so the user must be reloaded. No replay, so only live collectors get them.
 */
object VisibilityFlowHolder {

    private val visibleFlow = MutableSharedFlow<Boolean?>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val referalFlow = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    fun getVisibleFlow(): MutableSharedFlow<Boolean?> = visibleFlow

    fun getReferalFlow(): MutableSharedFlow<Boolean> = referalFlow
}
