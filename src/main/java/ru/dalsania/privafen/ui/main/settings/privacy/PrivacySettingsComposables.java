/*
 * Holds the privacy settings screen's two composable lambdas, built once at class load.
 * surfaceLambda wraps SurfaceComposable, which in turn renders the TitleComposable held in
 * titleLambda. Each key matches its renderer's trace key.
 */
package ru.dalsania.privafen.ui.main.settings.privacy;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import callback.StudioItemCallback;

public final class PrivacySettingsComposables {
   public static final PrivacySettingsComposables instance = new PrivacySettingsComposables();
   public static StudioItemCallback titleLambda;
   public static StudioItemCallback surfaceLambda;

   static {
      titleLambda = ComposableLambdaKt.composableLambdaInstance(-711238438, false, TitleComposable.INSTANCE);
      surfaceLambda = ComposableLambdaKt.composableLambdaInstance(-1416594049, false, SurfaceComposable.INSTANCE);
   }

   public final StudioItemCallback getSurfaceLambda() {
      return surfaceLambda;
   }

   public final StudioItemCallback getTitleLambda() {
      return titleLambda;
   }
}
