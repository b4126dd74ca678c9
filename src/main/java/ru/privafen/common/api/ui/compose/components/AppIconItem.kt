/*
 * Renders one selectable icon image inside a box; selection only changes the box's modifier by
 * adding a border, while the image keeps its own modifier and optional tint.
 */
package ru.privafen.common.api.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import ru.privafen.common.api.ui.compose.theme.AppShapes
import ru.privafen.common.api.ui.compose.theme.FmComposeColors

// A launcher icon choice; the icon in use is outlined in the accent colour.
@Composable
fun AppIconItem(
    painter: Painter,
    selected: Boolean,
    modifier: Modifier = Modifier,
    iconModifier: Modifier = Modifier,
    colorFilter: ColorFilter? = null,
) {
    Box(
        modifier = if (selected) {
            // The border comes after the caller's modifier, so it is drawn inside any size or
            // padding the caller set.
            modifier.border(2.dp, FmComposeColors.colorAccent, AppShapes.rounded(22.dp))
        } else {
            // Unselected items keep the caller's modifier as is; the border only draws, so both
            // states take the same layout size.
            modifier
        }
    ) {
        Image(
            painter = painter,
            contentDescription = null,
            modifier = iconModifier,
            colorFilter = colorFilter,
        )
    }
}
