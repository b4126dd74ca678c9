/*
 * Renderer that applies AppTheme with both flags false and draws the screen lambda inside it,
 * forming the layer above ScreenComposable.
 */
package ru.dalsania.privafen.ui.main.notification.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import callback.StudioItemCallback;

import theme.AppThemeKt;

public final class SwitchComposable implements StudioItemCallback {
   public static final SwitchComposable INSTANCE = new SwitchComposable();

   public final void render(Composer composer, int changed) {
      // Traced under the same key as switchLambda.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(874139941, changed, -1, "ru.dalsania.privafen.ui.main.notification.settings.ComposableSingletons$NotificationSettingsActivityKt.lambda$874139941.<anonymous> (NotificationSettingsActivity.kt:45)");
         }

         // The screen content is fetched from NotificationSettingsComposables at call time, and
         // the renderer keeps no state, so the shared INSTANCE can be reused.
         AppThemeKt.AppTheme(false, false, NotificationSettingsComposables.instance.getScreenLambda(), composer, 384, 3);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      this.render((Composer) p1, ((Number) p2).intValue());
      return Unit.INSTANCE;
   }
}
