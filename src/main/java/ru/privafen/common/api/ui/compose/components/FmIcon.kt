/*
 * Wraps Glide image loading and Material 3 icons. Every one passes a null content description, so
 * accessibility services treat the images as decorative.
 */
package ru.privafen.common.api.ui.compose.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage

@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun FmGlideImage(
    url: String?,
    modifier: Modifier = Modifier
) {
    // The nullable url goes to Glide as the model. Crop scales the image to cover the bounds set
    // by the caller's modifier and cuts off whatever spills over.
    GlideImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

@Composable
fun FmIcon(imageVector: ImageVector) {
    // With no tint given, Icon applies its default, the current content color.
    Icon(
        imageVector = imageVector,
        contentDescription = null
    )
}

@Composable
fun FmIcon(
    painter: Painter,
    modifier: Modifier = Modifier,
    tint: Color = Color.Unspecified
) {
    // Color.Unspecified as the default tint keeps the painter's own colors instead of recoloring
    // it.
    Icon(
        painter = painter,
        contentDescription = null,
        modifier = modifier,
        tint = tint
    )
}
