/*
 * Renderer that draws the top app bar titled with the notification settings string, used as the
 * content of SurfaceComposable.
 */
package ru.dalsania.privafen.ui.main.notification.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import callback.StudioItemCallback;

import ru.dalsania.privafen.R;
import ru.privafen.common.api.ui.compose.components.TopAppBars;

public final class TitleComposable implements StudioItemCallback {
   public static final TitleComposable INSTANCE = new TitleComposable();

   public final void render(Composer composer, int changed) {
      // The body runs unless the low two bits of changed are 2 and the composer reports skipping;
      // in that case the whole group is skipped.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1857540407, changed, -1, "ru.dalsania.privafen.ui.main.notification.settings.ComposableSingletons$NotificationSettingsActivityKt.lambda$-1857540407.<anonymous> (NotificationSettingsActivity.kt:182)");
         }

         // Only the string resource id differs between this call and the privacy title renderer.
         TopAppBars.topAppBar(R.string.screen_notification_settings_title, null, composer, 6, 2);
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
