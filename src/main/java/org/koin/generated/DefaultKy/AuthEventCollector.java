/*
 * Passes each value the flow emits to the onEvent callback as an AuthEvents, synchronously, then
 * returns Unit.a without suspending.
 */
package org.koin.generated.DefaultKy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.FlowCollector;
import sid.sdk.auth.utils.events.AuthEvents;

public final class AuthEventCollector implements FlowCollector {
    public final Function1 onEvent;

    public AuthEventCollector(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // A non-null value of any other type fails here with ClassCastException before onEvent
        // runs, while null is passed on to onEvent as null.
        AuthEvents authEvent = (AuthEvents) value;
        this.onEvent.invoke(authEvent);
        return Unit.a;
    }
}
