/*
 * A flow collector that casts each emitted item to ELKEvents and passes it to the wrapped
 * function, returning Unit once the call finishes.
 */
package org.koin.generated.DefaultKy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import sid.sdk.elk.utils.events.ELKEvents;

public final class EventCollector2 implements kotlinx.coroutines.flow.e_2 {
    public final Function1 function;

    public EventCollector2(Function1 function) {
        this.function = function;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        // Any other emitted type throws ClassCastException before the function runs.
        ELKEvents event = (ELKEvents) o;
        function.invoke(event);
        return Unit.a;
    }
}
