/*
 * Renderer that draws a material3 surface whose content is the notification screen's title lambda,
 * so the top app bar sits inside the surface.
 */
package ru.dalsania.privafen.ui.main.notification.settings;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import callback.StudioItemCallback;

import units.Dimensions;

public final class SurfaceComposable implements StudioItemCallback {
   public static final SurfaceComposable INSTANCE = new SurfaceComposable();

   public final void render(Composer composer, int changed) {
      // This uses the same skip rule as the other renderers: the body runs unless the low bits
      // equal 2 while the composer is skipping.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-518607548, changed, -1, "ru.dalsania.privafen.ui.main.notification.settings.ComposableSingletons$NotificationSettingsActivityKt.lambda$-518607548.<anonymous> (NotificationSettingsActivity.kt:181)");
         }

         // The content is read from the holder at render time, not captured once, and
         // Dimensions.dp(4) is passed as the sixth argument.
         SurfaceKt.a(null, null, 0L, 0L, 0.0F, Dimensions.dp(4), null, NotificationSettingsComposables.instance.getTitleLambda(), composer, 12779520, 95);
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
