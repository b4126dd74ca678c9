/*
 * Decides whether dark mode applies from the stored UIColorMode setting. DARK gives true, LIGHT
 * gives false, and AUTO follows the system. isDarkMode reads the Android configuration directly.
 * isDarkTheme reads the setting inside a composer group and asks a foundation check for AUTO. Both
 * share the synchronized lazies for the context and the settings repository.
 */
package org.koin.generated.DefaultKy;

import android.content.Context;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;

import sid.sdk.ui.models.root.UIColorMode;

public abstract class ThemeColorMode {
    public static final Lazy contextLazy;
    public static final Lazy preferencesLazy;

    static {
        LazyThreadSafetyMode mode = LazyThreadSafetyMode.SYNCHRONIZED;
        contextLazy = kotlin.i_2.a(mode, ThemeContextProvider.INSTANCE);
        preferencesLazy = kotlin.i_2.a(mode, ThemePreferencesProvider.INSTANCE);
    }

    public static final boolean isDarkMode() {
        // 0x30 masks the night bits of uiMode, 32 means night mode is on
        int nightMode = ((Context) contextLazy.getValue()).getResources().getConfiguration().uiMode & 0x30;
        // The repository must be a UiSettingsRepositoryImpl to reach colorMode. Any other
        // implementation throws ClassCastException here.
        UIColorMode value = (UIColorMode) ((UiSettingsRepositoryImpl) (UiSettingsRepository) preferencesLazy.getValue())
                .colorMode.getValue();
        // A null colorMode makes the switch throw NullPointerException. An unlisted constant
        // throws NoWhenBranchMatchedException.
        switch (value) {
            case AUTO:
                // Example: uiMode 0x21 masks to 0x20 (32), so AUTO returns true. Masking 0x11
                // gives 0x10, so AUTO returns false.
                if (nightMode == 32) {
                    break;
                }
                return false;
            case DARK:
                break;
            case LIGHT:
                return false;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return true;
    }

    public static final boolean isDarkTheme(androidx.compose.runtime.i_2 composer) {
        // D here and X before returning bracket the body. That is why the result is held in isDark
        // and returned only after X runs.
        composer.D(2097918827);
        boolean tracing = androidx.compose.runtime.k_2.H();
        boolean isDark = false;
        if (tracing) {
            androidx.compose.runtime.k_2.P(2097918827, 0, -1, "sid.sdk.ui.utils.isDarkTheme (UiColorHandler.kt:15)");
        }
        UIColorMode value = (UIColorMode) androidx.compose.runtime.a3_2.b(
                ((UiSettingsRepositoryImpl) (UiSettingsRepository) preferencesLazy.getValue()).colorMode,
                null, composer, 8, 1).getValue();
        if (value == UIColorMode.AUTO) {
            // For AUTO the answer comes from foundation r_2.a with the composer, not from the
            // configuration that isDarkMode reads.
            isDark = androidx.compose.foundation.r_2.a(composer, 0);
        } else if (value == UIColorMode.DARK) {
            isDark = true;
        } else if (value != UIColorMode.LIGHT) {
            throw new NoWhenBranchMatchedException();
        }
        if (androidx.compose.runtime.k_2.H()) {
            androidx.compose.runtime.k_2.O();
        }
        composer.X();
        return isDark;
    }
}
