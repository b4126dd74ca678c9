/*
 * Renderer that draws the notification settings screen by calling
 * NotificationSettingScreenWrapper, unless Compose lets it skip.
 */
package ru.dalsania.privafen.ui.main.notification.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import callback.StudioItemCallback;

public final class ScreenComposable implements StudioItemCallback {
   public static final ScreenComposable INSTANCE = new ScreenComposable();

   public final void render(Composer composer, int changed) {
      // Skips only when the low two bits of changed equal 2 and the composer is skipping. For
      // example, changed 2 with skipping true jumps to the group end, while changed 0 always
      // renders.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2061244599, changed, -1, "ru.dalsania.privafen.ui.main.notification.settings.ComposableSingletons$NotificationSettingsActivityKt.lambda$-2061244599.<anonymous> (NotificationSettingsActivity.kt:46)");
         }

         NotificationSettingsScreen.NotificationSettingScreenWrapper(null, composer, 0, 1);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

      } else {
         composer.skipToGroupEnd();
      }
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      // Adapts the generic two-argument callback: it casts the composer and the int flags,
      // renders, then returns Unit.
      this.render((Composer) p1, ((Number) p2).intValue());
      return Unit.INSTANCE;
   }
}
