/*
 * Three Material 3 button composables draw their colors, rounded shape and text style from the
 * shared AppColors, AppShapes and FmTypography objects, so theme changes reach all of them.
 * FmButtonBase and FmButton both span the full width inside a 24dp side inset, with 16dp corners
 * and no shadow. FmButtonBorderless instead sizes to its text on a transparent background. Each
 * one draws its label with its own Text color rather than the button's content color.
 */
package ru.privafen.common.api.ui.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.privafen.common.api.ui.compose.theme.AppColors
import ru.privafen.common.api.ui.compose.theme.AppShapes
import ru.privafen.common.api.ui.compose.theme.FmTypography

@Composable
fun FmButtonBase(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = 48.dp,
    enable: Boolean = true
) {
    // The enable flag only chooses the palette: false gives a neutral background with onNeutral
    // text.
    val backgroundColor = if (enable) AppColors.primary else AppColors.neutral
    val contentColor = if (enable) AppColors.onPrimary else AppColors.onNeutral

    // The padding comes before height and fillMaxWidth, so the visible surface is the full
    // available width minus 48dp. Setting elevation to null removes the default shadow.
    Button(
        onClick = onClick,
        modifier = modifier
            .padding(horizontal = 24.dp)
            .height(height)
            .fillMaxWidth(),
        shape = AppShapes.rounded(16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
        elevation = null
    ) {
        Text(
            text = text,
            color = contentColor,
            style = FmTypography.button
        )
    }
}

@Composable
fun FmButtonBorderless(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    height: Dp = 44.dp
) {
    // There is no padding or width fill, so the button wraps its text at a fixed height. It keeps
    // Button's default shape, and only the container is made transparent.
    Button(
        onClick = onClick,
        modifier = modifier.height(height),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent)
    ) {
        Text(
            text = text,
            color = AppColors.accent,
            style = FmTypography.button
        )
    }
}

/**
 * The default colors match the enabled FmButtonBase, but there is no disabled palette. Callers
 * pass any other colors directly.
 */
@Composable
fun FmButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundColor: Color = AppColors.primary,
    textColor: Color = AppColors.onPrimary,
) {
    // At least 48dp tall: a text that wraps (an offer's price on its second line) makes it taller.
    Button(
        onClick = onClick,
        modifier = modifier
            .padding(horizontal = 24.dp)
            .heightIn(min = 48.dp)
            .fillMaxWidth(),
        shape = AppShapes.rounded(16.dp),
        colors = ButtonDefaults.buttonColors(containerColor = backgroundColor),
        elevation = null
    ) {
        Text(
            text = text,
            color = textColor,
            style = FmTypography.button
        )
    }
}
