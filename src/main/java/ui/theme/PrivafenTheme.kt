/*
 * Wraps Compose content in a Material 3 theme with the app's colors and typography, and keeps the
 * window's system bars in step with it. PrivafenTheme picks a dark or light color scheme. After
 * each composition, a SideEffect calls updateSystemBars to set the status bar color and icon
 * appearance. Layout previews and screenshot test runs skip these window changes.
 */
package ui.theme

import ru.privafen.common.api.ui.compose.theme.FmComposeColors
import ru.privafen.common.api.ui.compose.theme.FmTypography
import android.app.Activity
import android.view.View
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat
import app.testing.PaparazziMode
import ru.privafen.ui.ThemeColors

@Composable
fun PrivafenTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    lightStatusBars: Boolean = false,
    content: @Composable () -> Unit,
) {
    val colorScheme = when {
        darkTheme -> DarkColorScheme()
        else -> LightColorScheme()
    }
    val view = LocalView.current
    // In layout previews isInEditMode is true, so no system-bar update is scheduled there.
    if (!view.isInEditMode) {
        SideEffect {
            updateSystemBars(view, lightStatusBars, darkTheme)
        }
    }

    androidx.compose.material3.MaterialTheme(
        colorScheme = colorScheme,
        typography = FmTypography.typography,
        content = content
    )
}

private fun updateSystemBars(view: View, lightStatusBars: Boolean, darkTheme: Boolean) {
    if (PaparazziMode.isScreenshotRun()) {
        return
    }

    // Requires the view's context to be an Activity; any other context fails the cast.
    val window = (view.context as Activity).window
    // When lightStatusBars is true, the status bar color is left as it is and only the icon
    // appearance below changes.
    if (!lightStatusBars) {
        window.statusBarColor = ThemeColors.statusBarColor(view.context)
    }
    // A light theme sets the light-appearance flag, which asks for dark status-bar icons; a dark
    // theme clears it.
    WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !darkTheme
}

/**
 * Passes the same colors as LightColorScheme, so the two differ only in Material's defaults for
 * the roles not listed here.
 */
@Composable
private fun DarkColorScheme() = androidx.compose.material3.darkColorScheme(
    primary = FmComposeColors.colorAccent,
    secondary = FmComposeColors.colorAccent,
    background = FmComposeColors.viewDefaultColor,
    surface = FmComposeColors.viewDefaultColor,
    error = FmComposeColors.fontError,

    onPrimary = FmComposeColors.blackColor,
    onSecondary = FmComposeColors.blackColor,
    onBackground = FmComposeColors.blackColor,
    onSurface = FmComposeColors.blackColor,
    onError = FmComposeColors.blackColor,
)

@Composable
private fun LightColorScheme() = androidx.compose.material3.lightColorScheme(
    primary = FmComposeColors.colorAccent,
    secondary = FmComposeColors.colorAccent,
    background = FmComposeColors.viewDefaultColor,
    surface = FmComposeColors.viewDefaultColor,
    error = FmComposeColors.fontError,

    onPrimary = FmComposeColors.blackColor,
    onSecondary = FmComposeColors.blackColor,
    onBackground = FmComposeColors.blackColor,
    onSurface = FmComposeColors.blackColor,
    onError = FmComposeColors.blackColor,
)
