/*
 * Wraps an upstream flow. Each collect builds a new ClickstreamQueueCollector around the
 * downstream collector and this wrapper's queue, then hands that collector to the upstream.
 */
package org.koin.generated.DefaultKy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class EventListFlow implements kotlinx.coroutines.flow.d_2 {
    /**
     * Both fields are fixed at construction and reused by every collect call, so each collector
     * built here receives the same queue object.
     */
    public final kotlinx.coroutines.flow.d_2 upstream;
    public final ClickstreamQueue queue;

    public EventListFlow(kotlinx.coroutines.flow.d_2 upstream, ClickstreamQueue queue) {
        super();
        this.upstream = upstream;
        this.queue = queue;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.e_2 flowCollector, Continuation continuation) {
        // Collects the upstream through a collector bound to the queue.
        Object result = this.upstream.collect(new ClickstreamQueueCollector(flowCollector, this.queue), continuation);
        return result == kotlin.coroutines.intrinsics.a_2.f() ? result : Unit.a;
    }
}
