package ru.privafen.common.api.ui.compose.components

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.translate
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/**
 * Draws a scroll bar over the content: onDraw gets whether the bar runs reversed, whether it sits
 * at the end edge, its color and its alpha. The bar is kept clear of the content padding on the
 * cross axis.
 */
fun Modifier.FmScrollBar(
    direction: Orientation,
    reverseScrolling: Boolean,
    contentPadding: PaddingValues,
    onDraw: DrawScope.(reverseDirection: Boolean, atEnd: Boolean, color: Color, alpha: () -> Float) -> Unit
): Modifier = drawWithContent {
    drawContent()
    // In a right-to-left layout a horizontal bar runs from the right.
    val reverseDirection =
        if (direction == Orientation.Horizontal && layoutDirection == LayoutDirection.Rtl) !reverseScrolling else reverseScrolling
    val endPadding = if (direction == Orientation.Vertical) contentPadding.calculateRightPadding(layoutDirection)
    else contentPadding.calculateBottomPadding()
    translate(if (direction == Orientation.Vertical) -endPadding.toPx() else 0f, if (direction == Orientation.Horizontal) -endPadding.toPx() else 0f) {
        onDraw(reverseDirection, true, Color.Gray, { 0.5f })
    }
}

/**
 * Draws the thumb of a scroll bar: thumbSize long, starting startOffset from the start of the
 * track (from its end when reversed), 4dp thick at the end or start edge.
 */
fun DrawScope.drawScrollBar(
    direction: Orientation,
    reverseDirection: Boolean,
    atEnd: Boolean,
    color: Color,
    alpha: () -> Float,
    thumbSize: Float,
    startOffset: Float
) {
    val thickness = 4.dp.toPx()
    val trackLength = if (direction == Orientation.Vertical) size.height else size.width
    val offset = if (reverseDirection) trackLength - startOffset - thumbSize else startOffset
    val topLeft = if (direction == Orientation.Vertical) {
        Offset(if (atEnd) size.width - thickness else 0f, offset)
    } else {
        Offset(offset, if (atEnd) size.height - thickness else 0f)
    }
    val barSize = if (direction == Orientation.Vertical) Size(thickness, thumbSize) else Size(thumbSize, thickness)
    drawRect(color = color, topLeft = topLeft, size = barSize, alpha = alpha())
}
