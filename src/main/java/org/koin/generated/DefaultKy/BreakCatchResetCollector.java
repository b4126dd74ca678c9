/*
 * A flow collector that clears the view model's isRead and isAccepted flags on every emission. The
 * emitted value is only unboxed as a Number and otherwise ignored.
 */
package org.koin.generated.DefaultKy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BreakCatchResetCollector implements kotlinx.coroutines.flow.e_2 {
    public final ELKViewModel state;

    public BreakCatchResetCollector(ELKViewModel state) {
        this.state = state;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        ((Number) o).intValue();
        ELKViewModel viewModel = this.state;
        viewModel.isRead = false;
        viewModel.isAccepted = false;
        return Unit.a;
    }
}
