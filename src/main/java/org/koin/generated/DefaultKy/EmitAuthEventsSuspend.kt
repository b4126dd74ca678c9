/*
 * Emits the captured AuthEvents value into the holder's stateFlow when run as a coroutine block;
 * the given CoroutineScope is not used.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import sid.sdk.auth.utils.events.AuthEvents

internal class EmitAuthEventsSuspend(
    private val holder: AuthStateHolder,
    private val events: AuthEvents,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        holder.stateFlow.emit(events)
    }
}
