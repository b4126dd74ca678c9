package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.f_2
import kotlinx.coroutines.z0_2

// Streams the batcher's events through the processing pipeline until the flow completes
fun batcherCollectJob(owner: BatcherHolder): suspend CoroutineScope.() -> Unit = {
    val batcher = owner.batcher as EventBatcher
    f_2.l(
        f_2.T(
            f_2.K(ProcessedEvents(f_2.h(ChannelProducer(batcher, null)), owner), z0_2.a()),
            EventConsumer(owner, null)
        )
    )
}
