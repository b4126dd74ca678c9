/*
 * Forwards ELK events to subscribers: trackEvent launches a coroutine in the main scope that emits
 * into a shared flow, and consumers collect eventFlow.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import sid.sdk.elk.utils.events.ELKEvents

/**
 * Хранилище событий ELK: события передаются подписчикам через SharedFlow
 */
internal class ElkEventSender(
    private val coroutineScopes: CoroutineScopes,
) : FourthDependency {
    /**
     * With no replay and no extra buffer, emit suspends until each current subscriber takes the
     * event, and an event sent with no subscriber is dropped.
     */
    private val eventChannel = MutableSharedFlow<ELKEvents>(
        replay = 0,
        extraBufferCapacity = 0,
    )
    val eventFlow: SharedFlow<ELKEvents> = eventChannel.asSharedFlow()

    fun trackWidget(elementName: String) {
        coroutineScopes.mainScope.launch {
        }
    }

    fun trackEvent(event: ELKEvents) {
        coroutineScopes.mainScope.launch {
            eventChannel.emit(event)
        }
    }
}
