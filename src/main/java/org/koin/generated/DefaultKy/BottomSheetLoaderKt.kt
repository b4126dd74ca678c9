/*
 * Draws the bottom sheet loader, a Box that holds one LoaderIndicator in the given color. Its
 * defaults come from Color.loaderColor and Dimens.loaderSize.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.n
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Нижний лоадер
 *
 * @param modifier - modifier
 * @param color - Color
 * @param size - Size
 */
@Composable
internal fun BottomSheetLoader(
    modifier: Modifier = Modifier,
    color: Color = Color.loaderColor,
    size: Dp = Dimens.loaderSize,
) {
    // The caller's modifier comes first, so size and the next call are chained after whatever the
    // caller set.
    Box(
        modifier = modifier
            .n(size)
            .h(),
        contentAlignment = Alignment.o(),
    ) {
        // The indicator sets its own alignment inside the Box, on top of the Box's
        // contentAlignment.
        LoaderIndicator(
            modifier = Modifier.align(Alignment.e()),
            color = color,
        )
    }
}
