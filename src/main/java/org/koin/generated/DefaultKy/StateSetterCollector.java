/*
 * Writes each value the flow emits straight into state with setValue, uncast and including null,
 * so the most recent emission replaces any earlier one.
 */
package org.koin.generated.DefaultKy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class StateSetterCollector implements FlowCollector {
    public final androidx.compose.runtime.e1_2 state;

    public StateSetterCollector(androidx.compose.runtime.e1_2 state) {
        this.state = state;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        this.state.setValue(obj);
        return Unit.a;
    }
}
