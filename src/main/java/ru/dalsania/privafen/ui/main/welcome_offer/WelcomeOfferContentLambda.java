/*
 * Composable body that draws the welcome offer screen through restartWelcomeOfferFM3Screen unless
 * the composer lets it skip. The untyped invoke unboxes the composer and the int flags, runs the
 * typed invoke and returns Unit, so the instance can serve as a two-argument function.
 */
package ru.dalsania.privafen.ui.main.welcome_offer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import callbacks.StudioItemCallback;

public final class WelcomeOfferContentLambda implements StudioItemCallback {
    public static final WelcomeOfferContentLambda INSTANCE = new WelcomeOfferContentLambda();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skip when nothing changed and the composer allows skipping.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            // Uses the same key, 1123094844, that WelcomeOfferSingletons registers this lambda
            // under.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1123094844, i, -1, "ru.dalsania.privafen.ui.main.welcome_offer.ComposableSingletons$WelcomeOfferFM3ActivityKt.lambda$1123094844.<anonymous> (WelcomeOfferFM3Activity.kt:112)");
            }
            WelcomeOfferFM3ActivityKt.restartWelcomeOfferFM3Screen(null, composer, 0, 1);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        // Reached only when the low two bits of i equal 2 and the composer is skipping; for
        // example, i = 6 gives 6 & 3 = 2.
        composer.skipToGroupEnd();
    }
}
