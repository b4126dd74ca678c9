/*
 * Thin wrapper over Image that fixes the description to null and exposes only the painter,
 * modifier and scaling.
 */
package ru.privafen.common.api.ui.compose.components

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale

// A decorative image: it has no content description.
@Composable
fun FmImage(
    painter: Painter,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Fit,
) {
    // ContentScale.Fit keeps the whole painter visible within the bounds, scaled with its aspect
    // ratio kept.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        contentScale = contentScale,
    )
}
