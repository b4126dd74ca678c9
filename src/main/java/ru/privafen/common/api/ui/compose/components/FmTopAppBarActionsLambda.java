/*
 * Singleton body for the top-bar actions: it draws an icon with FmIconKt.FmIconPainter from the
 * painter that p0.c_2.c returns for ov.c_2.a.
 */
package ru.privafen.common.api.ui.compose.components;

import androidx.compose.runtime.i_2;
import androidx.compose.runtime.k_2;

import kotlin.Unit;

import om.Function2;

public final class FmTopAppBarActionsLambda implements Function2 {

    public static final FmTopAppBarActionsLambda instance = new FmTopAppBarActionsLambda();

    public final void content(i_2 composer, int it) {
        // A mask whose bits 0-1 equal 2 skips drawing only if composer.k() is also true.
        if ((it & 3) == 2 && composer.k()) {
            composer.P();
        } else {
            if (k_2.H()) {
                k_2.P(1231511404, it, -1, "ru.privafen.common.api.ui.compose.components.ComposableSingletons$FmTopAppBarKt.lambda$1231511404.<anonymous> (FmTopAppBar.kt:94)");
            }

            FmIconKt.FmIconPainter(p0.c_2.c(ov.c_2.a, composer, 0), null, 0L, composer, 0, 6);
            if (k_2.H()) {
                k_2.O();
            }

        }
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // The change mask must arrive boxed as a Number, or the cast throws.
        this.content((i_2) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
