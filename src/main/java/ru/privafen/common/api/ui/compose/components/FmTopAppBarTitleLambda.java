/*
 * Singleton body for the title slot that draws the vector x.a_2.a(w.a_2.a) through
 * FmIconKt.FmIconVector, the same content as the navigation-icon lambda.
 */
package ru.privafen.common.api.ui.compose.components;

import androidx.compose.runtime.i_2;
import androidx.compose.runtime.k_2;

import kotlin.Unit;

import om.Function2;

public final class FmTopAppBarTitleLambda implements Function2 {

    public static final FmTopAppBarTitleLambda instance = new FmTopAppBarTitleLambda();

    public final void content(i_2 composer, int it) {
        // With bits 0-1 of the mask at 2 and composer.k() true, composer.P() replaces drawing.
        if ((it & 3) == 2 && composer.k()) {
            composer.P();
        } else {
            if (k_2.H()) {
                k_2.P(-1614161490, it, -1, "ru.privafen.common.api.ui.compose.components.ComposableSingletons$FmTopAppBarKt.lambda$-1614161490.<anonymous> (FmTopAppBar.kt:59)");
            }

            FmIconKt.FmIconVector(x.a_2.a(w.a_2.a), composer, 0);
            if (k_2.H()) {
                k_2.O();
            }

        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // invoke adapts untyped arguments to content; a mask that is not a Number throws
        // ClassCastException.
        this.content((i_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
