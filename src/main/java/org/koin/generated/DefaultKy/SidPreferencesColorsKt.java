/*
 * Resolves four Compose colours from optional SIDPreferences: theme, primary, secondary and widget
 * background. Each getter picks the dark or light variant of the matching SIDColor according to
 * ThemeColorMode.isDarkTheme. It rebuilds a remembered holder for the chosen variant when either
 * composer check is true or the slot holds i_2.a.a(). When the chosen variant is missing, it falls
 * back to the matching ColorDefaults getter. The four getters differ only in the SIDColor they
 * read, their group key, their trace label and their default.
 */
package org.koin.generated.DefaultKy;

import sid.sdk.global.models.SIDColor;
import sid.sdk.global.models.SIDPreferences;

public abstract class SidPreferencesColorsKt {
   /**
    * A null preferences object, a null theme colour or a missing chosen variant all fall through
    * to ColorDefaults.getThemeColorDefault, so a long colour is returned on every path.
    */
   public static final long getThemeColorOrDefault(SIDPreferences $this$getThemeColorOrDefault, androidx.compose.runtime.i_2 $composer, int $changed) {
      $composer.D(25903503);
      if (androidx.compose.runtime.k_2.H()) {
         androidx.compose.runtime.k_2.P(25903503, $changed, -1, "sid.sdk.ui.screens.compose.utils.extensions.getThemeColorOrDefault (SIDPreferencesExtensions.kt:16)");
      }

      boolean isDarkTheme = ThemeColorMode.isDarkTheme($composer);
      // Bitwise | makes both composer checks run on every call, even when the first is already
      // true.
      boolean invalid = $composer.Y(isDarkTheme) | $composer.Y($this$getThemeColorOrDefault);
      Object remembered = $composer.F();
      if (invalid || remembered == androidx.compose.runtime.i_2.a.a()) {
         SIDColor themeColor;
         Number light;
         androidx.compose.ui.graphics.o1_2 lightColor;
         // Both variants are converted even though only one is kept, and getThemeColor is called
         // once for each. Example: a theme colour with light set and dark null, in dark mode,
         // keeps null and so returns the default.
         if ($this$getThemeColorOrDefault != null && (themeColor = $this$getThemeColorOrDefault.getThemeColor()) != null
                 && (light = themeColor.getLight()) != null) {
            lightColor = androidx.compose.ui.graphics.o1_2.l(androidx.compose.ui.graphics.q1_2.b(light.intValue()));
         } else {
            lightColor = null;
         }
         SIDColor darkThemeColor;
         Number dark;
         androidx.compose.ui.graphics.o1_2 darkColor;
         if ($this$getThemeColorOrDefault != null && (darkThemeColor = $this$getThemeColorOrDefault.getThemeColor()) != null
                 && (dark = darkThemeColor.getDark()) != null) {
            darkColor = androidx.compose.ui.graphics.o1_2.l(androidx.compose.ui.graphics.q1_2.b(dark.intValue()));
         } else {
            darkColor = null;
         }
         // The chosen colour, or null, goes to a3_2.i and the result to $composer.u. Below,
         // getValue unwraps the holder whether it was built here or taken from $composer.F().
         remembered = androidx.compose.runtime.a3_2.i(isDarkTheme ? darkColor : lightColor, null, 2, null);
         $composer.u(remembered);
      }

      androidx.compose.ui.graphics.o1_2 color = (androidx.compose.ui.graphics.o1_2) ((androidx.compose.runtime.e1_2) remembered).getValue();
      // A null colour selects the default, which also needs $composer. Otherwise color.z()
      // produces the long that is returned.
      long result = color == null ? ColorDefaults.getThemeColorDefault(androidx.compose.ui.graphics.o1_2.b, $composer) : color.z();
      if (androidx.compose.runtime.k_2.H()) {
         androidx.compose.runtime.k_2.O();
      }

      // This call pairs with $composer.D at entry, and both run on every path because the method
      // has no early return.
      $composer.X();
      return result;
   }

   /**
    * Same steps as getThemeColorOrDefault, but it reads getPrimaryColor, uses a different group
    * key, and falls back to ColorDefaults.getPrimaryColorDefault.
    */
   public static final long getPrimaryColorOrDefault(SIDPreferences $this$getPrimaryColorOrDefault, androidx.compose.runtime.i_2 $composer, int $changed) {
      $composer.D(-574513400);
      if (androidx.compose.runtime.k_2.H()) {
         androidx.compose.runtime.k_2.P(-574513400, $changed, -1, "sid.sdk.ui.screens.compose.utils.extensions.getPrimaryColorOrDefault (SIDPreferencesExtensions.kt:30)");
      }

      boolean isDarkTheme = ThemeColorMode.isDarkTheme($composer);
      boolean invalid = $composer.Y(isDarkTheme) | $composer.Y($this$getPrimaryColorOrDefault);
      Object remembered = $composer.F();
      if (invalid || remembered == androidx.compose.runtime.i_2.a.a()) {
         SIDColor primaryColor;
         Number light;
         androidx.compose.ui.graphics.o1_2 lightColor;
         if ($this$getPrimaryColorOrDefault != null && (primaryColor = $this$getPrimaryColorOrDefault.getPrimaryColor()) != null
                 && (light = primaryColor.getLight()) != null) {
            lightColor = androidx.compose.ui.graphics.o1_2.l(androidx.compose.ui.graphics.q1_2.b(light.intValue()));
         } else {
            lightColor = null;
         }
         SIDColor darkPrimaryColor;
         Number dark;
         androidx.compose.ui.graphics.o1_2 darkColor;
         if ($this$getPrimaryColorOrDefault != null && (darkPrimaryColor = $this$getPrimaryColorOrDefault.getPrimaryColor()) != null
                 && (dark = darkPrimaryColor.getDark()) != null) {
            darkColor = androidx.compose.ui.graphics.o1_2.l(androidx.compose.ui.graphics.q1_2.b(dark.intValue()));
         } else {
            darkColor = null;
         }
         // Example: preferences whose primary colour has only dark set, rendered in light mode,
         // store null here, so the primary default is returned.
         remembered = androidx.compose.runtime.a3_2.i(isDarkTheme ? darkColor : lightColor, null, 2, null);
         $composer.u(remembered);
      }

      androidx.compose.ui.graphics.o1_2 color = (androidx.compose.ui.graphics.o1_2) ((androidx.compose.runtime.e1_2) remembered).getValue();
      long result = color == null ? ColorDefaults.getPrimaryColorDefault(androidx.compose.ui.graphics.o1_2.b, $composer) : color.z();
      if (androidx.compose.runtime.k_2.H()) {
         androidx.compose.runtime.k_2.O();
      }

      $composer.X();
      return result;
   }

   /**
    * Same steps again, but it reads getSecondaryColor. Example: secondary light set and light mode
    * returns that value, converted through q1_2.b and o1_2.l and then read with z().
    */
   public static final long getSecondaryColorOrDefault(SIDPreferences $this$getSecondaryColorOrDefault, androidx.compose.runtime.i_2 $composer, int $changed) {
      $composer.D(-1080275718);
      if (androidx.compose.runtime.k_2.H()) {
         androidx.compose.runtime.k_2.P(-1080275718, $changed, -1, "sid.sdk.ui.screens.compose.utils.extensions.getSecondaryColorOrDefault (SIDPreferencesExtensions.kt:44)");
      }

      boolean isDarkTheme = ThemeColorMode.isDarkTheme($composer);
      boolean invalid = $composer.Y(isDarkTheme) | $composer.Y($this$getSecondaryColorOrDefault);
      Object remembered = $composer.F();
      if (invalid || remembered == androidx.compose.runtime.i_2.a.a()) {
         SIDColor secondaryColor;
         Number light;
         androidx.compose.ui.graphics.o1_2 lightColor;
         if ($this$getSecondaryColorOrDefault != null && (secondaryColor = $this$getSecondaryColorOrDefault.getSecondaryColor()) != null
                 && (light = secondaryColor.getLight()) != null) {
            lightColor = androidx.compose.ui.graphics.o1_2.l(androidx.compose.ui.graphics.q1_2.b(light.intValue()));
         } else {
            lightColor = null;
         }
         SIDColor darkSecondaryColor;
         Number dark;
         androidx.compose.ui.graphics.o1_2 darkColor;
         if ($this$getSecondaryColorOrDefault != null && (darkSecondaryColor = $this$getSecondaryColorOrDefault.getSecondaryColor()) != null
                 && (dark = darkSecondaryColor.getDark()) != null) {
            darkColor = androidx.compose.ui.graphics.o1_2.l(androidx.compose.ui.graphics.q1_2.b(dark.intValue()));
         } else {
            darkColor = null;
         }
         remembered = androidx.compose.runtime.a3_2.i(isDarkTheme ? darkColor : lightColor, null, 2, null);
         $composer.u(remembered);
      }

      androidx.compose.ui.graphics.o1_2 color = (androidx.compose.ui.graphics.o1_2) ((androidx.compose.runtime.e1_2) remembered).getValue();
      long result = color == null ? ColorDefaults.getSecondaryColorDefault(androidx.compose.ui.graphics.o1_2.b, $composer) : color.z();
      if (androidx.compose.runtime.k_2.H()) {
         androidx.compose.runtime.k_2.O();
      }

      $composer.X();
      return result;
   }

   /**
    * Same steps with getWidgetBackgroundColor. A null SIDPreferences skips both lookups, and the
    * method returns ColorDefaults.getWidgetBackgroundColorDefault.
    */
   public static final long getWidgetBackgroundColorOrDefault(SIDPreferences $this$getWidgetBackgroundColorOrDefault, androidx.compose.runtime.i_2 $composer, int $changed) {
      $composer.D(305474456);
      if (androidx.compose.runtime.k_2.H()) {
         androidx.compose.runtime.k_2.P(305474456, $changed, -1, "sid.sdk.ui.screens.compose.utils.extensions.getWidgetBackgroundColorOrDefault (SIDPreferencesExtensions.kt:58)");
      }

      boolean isDarkTheme = ThemeColorMode.isDarkTheme($composer);
      boolean invalid = $composer.Y(isDarkTheme) | $composer.Y($this$getWidgetBackgroundColorOrDefault);
      Object remembered = $composer.F();
      if (invalid || remembered == androidx.compose.runtime.i_2.a.a()) {
         SIDColor widgetBackgroundColor;
         Number light;
         androidx.compose.ui.graphics.o1_2 lightColor;
         if ($this$getWidgetBackgroundColorOrDefault != null
                 && (widgetBackgroundColor = $this$getWidgetBackgroundColorOrDefault.getWidgetBackgroundColor()) != null
                 && (light = widgetBackgroundColor.getLight()) != null) {
            lightColor = androidx.compose.ui.graphics.o1_2.l(androidx.compose.ui.graphics.q1_2.b(light.intValue()));
         } else {
            lightColor = null;
         }
         SIDColor darkWidgetBackgroundColor;
         Number dark;
         androidx.compose.ui.graphics.o1_2 darkColor;
         if ($this$getWidgetBackgroundColorOrDefault != null
                 && (darkWidgetBackgroundColor = $this$getWidgetBackgroundColorOrDefault.getWidgetBackgroundColor()) != null
                 && (dark = darkWidgetBackgroundColor.getDark()) != null) {
            darkColor = androidx.compose.ui.graphics.o1_2.l(androidx.compose.ui.graphics.q1_2.b(dark.intValue()));
         } else {
            darkColor = null;
         }
         remembered = androidx.compose.runtime.a3_2.i(isDarkTheme ? darkColor : lightColor, null, 2, null);
         $composer.u(remembered);
      }

      androidx.compose.ui.graphics.o1_2 color = (androidx.compose.ui.graphics.o1_2) ((androidx.compose.runtime.e1_2) remembered).getValue();
      long result = color == null ? ColorDefaults.getWidgetBackgroundColorDefault(androidx.compose.ui.graphics.o1_2.b, $composer) : color.z();
      if (androidx.compose.runtime.k_2.H()) {
         androidx.compose.runtime.k_2.O();
      }

      $composer.X();
      return result;
   }
}
