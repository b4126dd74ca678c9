/*
 * Producer block that makes a ChannelWrapper the bridge's listener, then suspends until the
 * channel closes and runs ListenerCleanup on the bridge.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.channels.ProducerScope

class ChannelProducer(
    private val bridge: EventBatcher
) : suspend (ProducerScope<Any?>) -> Unit {
    override suspend operator fun invoke(channel: ProducerScope<Any?>) {
        val wrapper = ChannelWrapper(channel)
        bridge.listener = wrapper
        channel.awaitClose { ListenerCleanup(bridge).invoke() }
    }
}
