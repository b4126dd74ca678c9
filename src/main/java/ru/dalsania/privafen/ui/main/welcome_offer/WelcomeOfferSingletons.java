/*
 * Builds two static composable lambdas once, at class load. Each is keyed with the same number its
 * body uses for tracing and is created with tracked set to false, and the themed one renders the
 * other inside the app theme.
 */
package ru.dalsania.privafen.ui.main.welcome_offer;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import callbacks.StudioItemCallback;

// Holds the composable lambdas of the welcome offer screen.
public final class WelcomeOfferSingletons {
    public static final WelcomeOfferSingletons INSTANCE = new WelcomeOfferSingletons();
    /**
     * Both fields are public and non-final, so reassigning either one changes what its getter
     * returns.
     */
    public static StudioItemCallback offerContentLambda = ComposableLambdaKt.composableLambdaInstance(1123094844, false, WelcomeOfferContentLambda.INSTANCE);
    public static StudioItemCallback themedOfferLambda = ComposableLambdaKt.composableLambdaInstance(1220901400, false, WelcomeOfferDialogLambda.INSTANCE);

    public final StudioItemCallback getOfferContentLambda() {
        return offerContentLambda;
    }

    public final StudioItemCallback getThemedOfferLambda() {
        return themedOfferLambda;
    }
}
