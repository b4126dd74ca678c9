/*
 * Builds the app's Material 3 colour scheme from AppColors, tints the status bar to match, and
 * wraps content in MaterialTheme with the app typography. The darkTheme flag drives both the
 * choice of scheme and the contrast of the status bar icons.
 */
package ru.privafen.common.api.ui.compose.theme

import android.app.Activity
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import ru.privafen.ui.ThemeColors

/**
 * Both schemes pass the same AppColors values, so they differ only in the Material defaults for
 * roles not set here.
 */
@Composable
fun DarkColorScheme(): ColorScheme {
    return darkColorScheme(
        primary = AppColors.primary,
        secondary = AppColors.primary,
        background = AppColors.background,
        surface = AppColors.background,
        error = AppColors.error,
        onPrimary = AppColors.onPrimary,
        onSecondary = AppColors.onPrimary,
        onBackground = AppColors.onPrimary,
        onSurface = AppColors.onPrimary,
        onError = AppColors.onPrimary
    )
}

@Composable
fun LightColorScheme(): ColorScheme {
    return lightColorScheme(
        primary = AppColors.primary,
        secondary = AppColors.primary,
        background = AppColors.background,
        surface = AppColors.background,
        error = AppColors.error,
        onPrimary = AppColors.onPrimary,
        onSecondary = AppColors.onPrimary,
        onBackground = AppColors.onPrimary,
        onSurface = AppColors.onPrimary,
        onError = AppColors.onPrimary
    )
}

@Composable
fun PrivafenTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        darkTheme -> DarkColorScheme()
        else -> LightColorScheme()
    }

    val view = LocalView.current

    // Preview and layout tools run in edit mode without a hosting Activity, where the cast below
    // would throw.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the window is updated again
        // whenever darkTheme changes.
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor =  ThemeColors.statusBarColor(view.context)
            // Light status bars give dark icons, used only for the light theme so the icons stay
            // readable.
            WindowCompat.getInsetsController(window,view).apply { isAppearanceLightStatusBars=!darkTheme }
        }
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = FmTypography.typography,
        content = content
    )
}
