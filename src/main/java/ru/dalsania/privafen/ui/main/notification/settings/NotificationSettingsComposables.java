/*
 * Holds the notification settings screen's four composable lambdas as static fields, built once in
 * the static initializer and read through the getters. Each wraps one singleton renderer. Switch
 * puts AppTheme around Screen, and Surface puts a surface around Title.
 */
package ru.dalsania.privafen.ui.main.notification.settings;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import callback.StudioItemCallback;

public final class NotificationSettingsComposables {
   public static final NotificationSettingsComposables instance = new NotificationSettingsComposables();
   public static StudioItemCallback screenLambda;
   public static StudioItemCallback switchLambda;
   public static StudioItemCallback titleLambda;
   public static StudioItemCallback surfaceLambda;

   static {
      // Each key here equals the one its renderer passes to traceEventStart, so change both
      // together.
      screenLambda = ComposableLambdaKt.composableLambdaInstance(-2061244599, false, ScreenComposable.INSTANCE);
      switchLambda = ComposableLambdaKt.composableLambdaInstance(874139941, false, SwitchComposable.INSTANCE);
      titleLambda = ComposableLambdaKt.composableLambdaInstance(-1857540407, false, TitleComposable.INSTANCE);
      surfaceLambda = ComposableLambdaKt.composableLambdaInstance(-518607548, false, SurfaceComposable.INSTANCE);
   }

   public final StudioItemCallback getSwitchLambda() {
      return switchLambda;
   }

   public final StudioItemCallback getScreenLambda() {
      return screenLambda;
   }

   public final StudioItemCallback getSurfaceLambda() {
      return surfaceLambda;
   }

   public final StudioItemCallback getTitleLambda() {
      return titleLambda;
   }
}
