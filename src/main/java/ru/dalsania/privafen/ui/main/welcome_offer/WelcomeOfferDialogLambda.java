/*
 * Composable body that wraps the welcome offer content in PrivafenTheme, with the content lambda
 * from WelcomeOfferSingletons as the themed child. The untyped invoke unboxes the composer and the
 * int flags, delegates to the typed invoke and returns Unit. Skipping and tracing follow the same
 * low-two-bits rule and key pattern as the content lambda.
 */
package ru.dalsania.privafen.ui.main.welcome_offer;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import callbacks.StudioItemCallback;

import ui.theme.PrivafenThemeKt;

public final class WelcomeOfferDialogLambda implements StudioItemCallback {
    public static final WelcomeOfferDialogLambda INSTANCE = new WelcomeOfferDialogLambda();

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // Skip when nothing changed and the composer allows skipping.
        if ((i & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1220901400, i, -1, "ru.dalsania.privafen.ui.main.welcome_offer.ComposableSingletons$WelcomeOfferFM3ActivityKt.lambda$1220901400.<anonymous> (WelcomeOfferFM3Activity.kt:111)");
            }
            // Reads offerContentLambda from WelcomeOfferSingletons on each composition rather than
            // at construction, so whatever that static holds at that moment is what gets themed.
            PrivafenThemeKt.PrivafenTheme(false, false, WelcomeOfferSingletons.INSTANCE.getOfferContentLambda(), composer, 384, 3);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
