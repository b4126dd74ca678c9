/*
 * Compose modifier helpers for drawn shadows, conditional chaining and a lazy-list scrollbar.
 * advancedShadow hands its DrawScope to drawShadowBehind, which paints a fully transparent rounded
 * rectangle through a framework paint carrying a shadow layer, so only the blurred shadow shows.
 * scrollbar estimates the list's total length from the visible items' average size and passes the
 * thumb's length and start to drawScrollBar inside FmScrollBar; verticalScrollbar only fixes the
 * direction.
 */
package app.modifiers

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ru.privafen.common.api.ui.compose.components.FmScrollBar
import ru.privafen.common.api.ui.compose.components.drawScrollBar

fun Modifier.advancedShadow(
    color: Color = Color.Black,
    alpha: Float = 1.0f,
    cornerRadius: Dp = 0.dp,
    blurRadius: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    offsetX: Dp = 0.dp,
    spread: Dp = 0.dp
): Modifier = drawBehind {
    drawShadowBehind(color, alpha, blurRadius, offsetX, offsetY, spread, cornerRadius, this)
}

fun drawShadowBehind(
    color: Color,
    alpha: Float,
    blurRadius: Dp,
    offsetX: Dp,
    offsetY: Dp,
    spread: Dp,
    cornerRadius: Dp,
    drawScope: DrawScope
) {
    // Only the shadow layer uses the given alpha; the filled shape is fully transparent.
    val shadowColor = color.copy(alpha = alpha).toArgb()
    val transparentColor = color.copy(alpha = 0f).toArgb()

    with(drawScope) {
        drawContext.canvas.apply {
            // The Compose Paint is unwrapped to the framework Paint because setShadowLayer is set
            // on that object.
            val paint = Paint()
            paint.asFrameworkPaint().apply {
                setShadowLayer(
                    blurRadius.toPx(),
                    offsetX.toPx(),
                    offsetY.toPx(),
                    shadowColor
                )
                this.color = transparentColor
            }
            // Spread insets the rectangle on every side, so a 100x50 px area with 4 px spread
            // draws from (4,4) to (96,46); positive spread shrinks the shadow's source shape.
            drawRoundRect(
                left = 0f + spread.toPx(),
                top = 0f + spread.toPx(),
                right = size.width - spread.toPx(),
                bottom = size.height - spread.toPx(),
                radiusX = cornerRadius.toPx(),
                radiusY = cornerRadius.toPx(),
                paint = paint
            )
        }
    }
}

@Composable
fun Modifier.conditional(
    condition: Boolean,
    modifier: @Composable Modifier.() -> Modifier
): Modifier {
    var result = this
    if (condition) {
        // The lambda is applied to a fresh Modifier and its result is appended with then, so the
        // caller's chain comes first.
        result = result.then(modifier(Modifier))
    }

    return result
}

fun Modifier.scrollbar(
    state: LazyListState,
    direction: Orientation,
    reverseScrolling: Boolean,
    contentPadding: PaddingValues
) =
    FmScrollBar(direction, reverseScrolling, contentPadding) { reverseDirection, atEnd, color, alpha ->
        val layoutInfo = state.layoutInfo
        val viewportSize = layoutInfo.viewportEndOffset - layoutInfo.viewportStartOffset

        // Holds the total item count, used as the list length in items.
        val gridWidth = layoutInfo.totalItemsCount

        val visibleItems = layoutInfo.visibleItemsInfo

        val visibleItemsMainAxisSizeSum = visibleItems.sumOf { it.size }

        // Nothing to draw when every item is visible and fits into the viewport
        if (visibleItems.size < gridWidth || visibleItemsMainAxisSizeSum > viewportSize) {
            val averageVisibleItemSize: Float =
                if (visibleItems.isEmpty()) 0.0f else visibleItemsMainAxisSizeSum.toFloat() / visibleItems.size
            // Estimated total content length is the item count times the average visible size,
            // e.g. 100 items averaging 40 px give 4000 px.
            val gridHeight = gridWidth * averageVisibleItemSize
            // Thumb length is the viewport's share of that total scaled to the track; a 200 px
            // viewport over 4000 px on an 800 px track gives 40 px.
            val scrollBarHeight = (viewportSize / gridHeight) * size.run {
                if (direction == Orientation.Horizontal) width else height
            }
            val scrollBarStartOffset =
                if (visibleItems.isEmpty()) 0.0f else {
                    val firstVisibleItem = visibleItems.first()
                    // Distance scrolled past the list start; offset is negative when the first
                    // item is partly scrolled off, so index 10 at offset -15 with 40 px items
                    // gives 415, placing the thumb at 415/4000 of 800 = 83 px.
                    val topOffset = averageVisibleItemSize * firstVisibleItem.index - firstVisibleItem.offset
                    (topOffset / gridHeight) * size.run { if (direction == Orientation.Horizontal) width else height }
                }
            drawScrollBar(
                direction,
                reverseDirection,
                atEnd,
                color,
                alpha,
                scrollBarHeight,
                scrollBarStartOffset
            )
        }
    }

fun Modifier.verticalScrollbar(
    state: LazyListState,
    reverseScrolling: Boolean = false,
    paddingValues: PaddingValues = PaddingValues()
) = scrollbar(
    state,
    direction = Orientation.Vertical,
    reverseScrolling = reverseScrolling,
    contentPadding = paddingValues
)
