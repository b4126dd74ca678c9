/*
 * Builds the medium and semi-bold fonts from resource IDs set in the SDK preferences, and each
 * getter wraps its load in a Kotlin Result. Two synchronized lazies feed both getters. contextLazy
 * supplies the DiState that holds the preferences, and componentLazy supplies the Context used to
 * load the resource. A null resource ID makes a getter return null without logging. When the
 * Result yields no font, the getter logs under the FontError tag and also returns null.
 */
package org.koin.generated.DefaultKy;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Result;
import kotlin.ResultKt;

import sid.sdk.global.models.SIDFonts;

public abstract class SidFontsKt {
   public static final Lazy componentLazy;
   public static final Lazy contextLazy;

   static {
      LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
      componentLazy = LazyKt.lazy(mode, containerResolverLambda3.INSTANCE);
      contextLazy = LazyKt.lazy(mode, getContextFactory.INSTANCE);
   }

   public static final androidx.compose.ui.text.font.i_2 getMediumFont() {
      SIDFonts sidFonts = ((DiState) contextLazy.getValue()).getProperties().getPreferences().getFonts();
      Object fontResult;
      try {
         Result.a_2 companion = Result.a;
         Number mediumResID = sidFonts.getMediumResID();
         if (mediumResID != null) {
            // Loads the resource first so a missing font fails inside the try
            m1.h_2.h((Context) componentLazy.getValue(), mediumResID.intValue());
         }

         // The ID is read a second time. If it is null here, the getter returns null straight from
         // inside the try and skips the error log below.
         Integer mediumResIDValue = sidFonts.getMediumResID();
         if (mediumResIDValue == null) {
            return null;
         }

         int resId = mediumResIDValue;
         int fontStyle = androidx.compose.ui.text.font.r_2.b.b();
         // The style value, the 0 and the 8 are the same in both getters. The only difference from
         // getSemiBoldFont is the w_2.b value: d() here and e() there.
         fontResult = Result.b(androidx.compose.ui.text.font.m_2.b(resId, androidx.compose.ui.text.font.w_2.b.d(), fontStyle, 0, 8, null));
      } catch (Throwable e) {
         Result.a_2 companion = Result.a;
         fontResult = Result.b(ResultKt.createFailure(e));
      }

      // When Result.g is true for the stored result, the cast yields null and the logging branch
      // below handles it.
      androidx.compose.ui.text.font.h_2 font = (androidx.compose.ui.text.font.h_2) (Result.g(fontResult) ? null : fontResult);
      if (font == null) {
         // The logged message includes the configured resource ID, followed by a fixed suffix.
         SdkLogger.logError("FontError",
               "\u0428\u0440\u0438\u0444\u0442 id - " + sidFonts.getMediumResID()
               + ", \u0437\u0430\u0433\u0440\u0443\u0436\u0435\u043d \u043d\u0435\u0443\u0441\u043f\u0435\u0448\u043d\u043e");
         return null;
      }
      return androidx.compose.ui.text.font.j_2.b(font);
   }

   /**
    * Follows getMediumFont step for step, but reads getSemiBoldResID and passes w_2.b.e() in place
    * of d().
    */
   public static final androidx.compose.ui.text.font.i_2 getSemiBoldFont() {
      SIDFonts sidFonts = ((DiState) contextLazy.getValue()).getProperties().getPreferences().getFonts();
      Object fontResult;
      try {
         Result.a_2 companion = Result.a;
         Number semiBoldResID = sidFonts.getSemiBoldResID();
         if (semiBoldResID != null) {
            // Loads the resource first so a missing font fails inside the try
            m1.h_2.h((Context) componentLazy.getValue(), semiBoldResID.intValue());
         }

         Integer semiBoldResIDValue = sidFonts.getSemiBoldResID();
         if (semiBoldResIDValue == null) {
            return null;
         }

         int resId = semiBoldResIDValue;
         int fontStyle = androidx.compose.ui.text.font.r_2.b.b();
         fontResult = Result.b(androidx.compose.ui.text.font.m_2.b(resId, androidx.compose.ui.text.font.w_2.b.e(), fontStyle, 0, 8, null));
      } catch (Throwable e) {
         Result.a_2 companion = Result.a;
         fontResult = Result.b(ResultKt.createFailure(e));
      }

      androidx.compose.ui.text.font.h_2 font = (androidx.compose.ui.text.font.h_2) (Result.g(fontResult) ? null : fontResult);
      if (font == null) {
         SdkLogger.logError("FontError",
               "\u0428\u0440\u0438\u0444\u0442 id - " + sidFonts.getSemiBoldResID()
               + ", \u0437\u0430\u0433\u0440\u0443\u0436\u0435\u043d \u043d\u0435\u0443\u0441\u043f\u0435\u0448\u043d\u043e");
         return null;
      }
      return androidx.compose.ui.text.font.j_2.b(font);
   }
}
