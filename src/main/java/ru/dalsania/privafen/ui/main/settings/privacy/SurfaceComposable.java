/*
 * Renderer that draws a material3 surface around the privacy screen's title lambda. It mirrors the
 * notification settings surface except for the holder it reads.
 */
package ru.dalsania.privafen.ui.main.settings.privacy;

import androidx.compose.material3.SurfaceKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import callback.StudioItemCallback;

import units.Dimensions;

public final class SurfaceComposable implements StudioItemCallback {
   public static final SurfaceComposable INSTANCE = new SurfaceComposable();

   public final void render(Composer composer, int changed) {
      // Skips the body only when the low two bits of changed equal 2 and the composer is skipping,
      // as every renderer here does.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1416594049, changed, -1, "ru.dalsania.privafen.ui.main.settings.privacy.ComposableSingletons$PrivacyActivityKt.lambda$-1416594049.<anonymous> (PrivacyActivity.kt:151)");
         }

         // Reads the title from PrivacySettingsComposables, not from the notification holder whose
         // renderer classes share these names.
         SurfaceKt.a(null, null, 0L, 0L, 0.0F, Dimensions.dp(4), null, PrivacySettingsComposables.instance.getTitleLambda(), composer, 12779520, 95);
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
