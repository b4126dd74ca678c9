/*
 * Flow that forwards each collection to upstream, with the downstream collector wrapped in a
 * CachedFileFlow that carries the PdfBitmapLoader mapper, so every value reaches the caller
 * through that wrapper.
 */
package org.koin.generated.DefaultKy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlow implements Flow {
    public final Flow upstream;
    public final PdfBitmapLoader mapper;

    public MappedFlow(Flow upstream, PdfBitmapLoader mapper) {
        this.upstream = upstream;
        this.mapper = mapper;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation<? super Unit> cont) {
        Object result = upstream.collect(new CachedFileFlow(collector, mapper), cont);
        // A suspension marker is passed through unchanged; any other completed result is replaced
        // by Unit.INSTANCE.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
