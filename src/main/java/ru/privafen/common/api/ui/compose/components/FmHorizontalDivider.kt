/*
 * Draws a Material 3 horizontal divider, neutral by default, with its thickness given as a whole
 * number of dp.
 */
package ru.privafen.common.api.ui.compose.components

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import ru.privafen.common.api.ui.compose.theme.AppColors

@Composable
fun FmHorizontalDivider(
    color: Color = AppColors.neutral,
    thickness: Int = 1,
    modifier: Modifier = Modifier
) {
    // Int.dp turns 2 into 2.dp, so fractional thicknesses cannot be passed.
    HorizontalDivider(
        modifier = modifier,
        thickness = thickness.dp,
        color = color
    )
}
