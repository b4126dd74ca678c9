/*
 * A flow collector over booleans that calls the button's click callback for each true value and
 * does nothing for false.
 */
package org.koin.generated.DefaultKy;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import sid.sdk.auth.view.SIDButton;

public final class ButtonEnabledCollector implements kotlinx.coroutines.flow.e_2 {
    public final SIDButton button;

    public ButtonEnabledCollector(SIDButton button) {
        this.button = button;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {
        // The Boolean cast fails on non-Boolean input, so only true emissions reach the click.
        if (!(Boolean) o) {
            return Unit.a;
        }
        button.onClick.invoke();
        return Unit.a;
    }
}
