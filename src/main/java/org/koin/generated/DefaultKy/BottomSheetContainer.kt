package org.koin.generated.DefaultKy

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.Dp

/**
 * Container Component for Bottom Sheets.
 *
 * The outer box is clipped with rounded top corners and forwards nested scrolling
 * to the hosting view. The content is placed in a column; when [scrollable] is set,
 * a vertical scroll bar is drawn on top of it.
 *
 * @param modifier Modifier for the content column
 * @param backgroundColor Background color of the content column
 * @param cornerRadius Radius of the top corners of the container
 * @param scrollable Whether the vertical scroll bar is shown
 * @param scrollIndicatorColor Color of the scroll bar
 * @param content Column content
 */
@Composable
@Suppress("detekt:LongMethod", "CyclomaticComplexMethod")
fun BottomSheetContainer(
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.h(),
    cornerRadius: Dp = AppDimens.bottomSheetCornerRadius,
    scrollable: Boolean = false,
    scrollIndicatorColor: Color = Color(0x29000000),
    content: @Composable ColumnScope.() -> Unit,
) {
    // Padding comes before clip, so the top padding stays outside the rounded shape. The caller's
    // modifier is not applied here.
    Box(
        modifier =
            Modifier.padding(top = AppDimens.bottomSheetTopPadding)
                .nestedScroll(connection = rememberNestedScrollInteropConnection())
                .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius))
                .fillMaxWidth(),
        contentAlignment = Alignment.o(),
    ) {
        // The caller's modifier and background apply only to this column, which sits inside the
        // clipped corners.
        Column(
            modifier = modifier.background(color = backgroundColor),
            verticalArrangement = Arrangement.g(),
            horizontalAlignment = Alignment.k(),
        ) {
            content()
        }

        // Drawn after the column, so the bar is layered above the content in the same box.
        if (scrollable) {
            // Uses its own remembered scroll state; scrollable only adds this bar and does not
            // make the column scroll.
            VerticalScrollBar(
                Modifier.align(Alignment.m())
                    .padding(top = AppDimens.scrollBarTopPadding)
                    .verticalScroll(state = rememberScrollState()),
                scrollIndicatorColor,
            )
        }
    }
}
