/*
 * Renderer that draws the top app bar titled with the privacy profile item string, supplied as
 * content to the privacy SurfaceComposable.
 */
package ru.dalsania.privafen.ui.main.settings.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import callback.StudioItemCallback;

import ru.dalsania.privafen.R;
import ru.privafen.common.api.ui.compose.components.TopAppBars;

public final class TitleComposable implements StudioItemCallback {
   public static final TitleComposable INSTANCE = new TitleComposable();

   public final void render(Composer composer, int changed) {
      // When the low two bits of changed are 2 and the composer is skipping, the whole group is
      // skipped and no bar is drawn.
      if ((changed & 3) != 2 || !composer.getSkipping()) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-711238438, changed, -1, "ru.dalsania.privafen.ui.main.settings.privacy.ComposableSingletons$PrivacyActivityKt.lambda$-711238438.<anonymous> (PrivacyActivity.kt:152)");
         }

         // Same call as the notification title, apart from the string id.
         TopAppBars.topAppBar(R.string.profile_item_privacy, null, composer, 6, 2);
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
