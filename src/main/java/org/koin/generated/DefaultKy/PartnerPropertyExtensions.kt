/*
 * Compose accessors that turn a partner's preferences into colors; all but the warning color
 * delegate to extensions on preferences, while the warning color is picked here by the current
 * theme.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color

@Composable
fun PartnerProperty.getPrimaryColorOrDefault(): Color {
    val result = preferences.getPrimaryColorOrDefault()
    return result
}

@Composable
fun PartnerProperty.getThemeColorOrDefault(): Color {
    val result = preferences.getThemeColorOrDefault()
    return result
}

@Composable
fun PartnerProperty.getSecondaryColorOrDefault(): Color {
    val result = preferences.getSecondaryColorOrDefault()
    return result
}

@Composable
fun PartnerProperty.getWarningColorOrDefault(): Color {
    val preferences = preferences
    val isDark = isDarkTheme()
    // Picks the dark or light warning color from the preferences, if any
    val color = remember(isDark, preferences) {
        val light = preferences?.warningColor?.light?.let { Color(it.toInt()) }
        val dark = preferences?.warningColor?.dark?.let { Color(it.toInt()) }
        mutableStateOf(if (isDark) dark else light)
    }.value
    // Null means no preferences or no value for the current theme, and then the default warning
    // color is used.
    val result = color ?: Color.defaultWarningColor()
    return result
}

@Composable
fun PartnerProperty.getWidgetBackgroundColorOrDefault(): Color {
    val result = preferences.getWidgetBackgroundColorOrDefault()
    return result
}
