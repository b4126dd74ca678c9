/*
 * Composable body kept as a single Function2 instance, which FmSwitchSingletons wraps.
 */
package ru.privafen.common.api.ui.compose.components;

import androidx.compose.runtime.i_2;
import androidx.compose.runtime.k_2;

import kotlin.Unit;

import om.Function2;

import x0.h_2;

public final class FmSwitchLambda implements Function2 {

    public static final FmSwitchLambda instance = new FmSwitchLambda();

    public final void content(i_2 composer, int it) {
        // When bits 0-1 of it equal 2 and composer.k() is true, composer.P() runs instead of the
        // body; any other mask, for example 3, always enters the body.
        if ((it & 3) == 2 && composer.k()) {
            composer.P();
        } else {
            if (k_2.H()) {
                k_2.P(1278095939, it, -1, "ru.privafen.common.api.ui.compose.components.ComposableSingletons$FmSwitchKt.lambda$1278095939.<anonymous> (FmSwitch.kt:125)");
            }

            h_2.q((float) 24);
            if (k_2.H()) {
                k_2.O();
            }

        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // A mask that is not a Number throws ClassCastException.
        this.content((i_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
