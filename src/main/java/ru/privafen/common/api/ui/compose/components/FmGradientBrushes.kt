@file:JvmName("FmGradientBrushes")

package ru.privafen.common.api.ui.compose.components

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * Two-color linear gradient running from the top-right corner to the bottom-left one; a new brush
 * is built on each call.
 */
fun getGradientBrush(): Brush = Brush.linearGradient(
    colors = listOf(Color(0xFF6F60EE), Color(0xFF25B1C5)),
    start = Offset(Float.POSITIVE_INFINITY, 0f),
    end = Offset(0f, Float.POSITIVE_INFINITY),
)
