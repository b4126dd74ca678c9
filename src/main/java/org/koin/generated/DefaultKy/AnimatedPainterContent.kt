/*
 * Private composable that shows an animated painter by passing every argument unchanged to Loader,
 * so all animation, tint and accessibility behaviour comes from Loader.
 */
package org.koin.generated.DefaultKy

import androidx.compose.animation.core.RepeatMode
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

@Composable
private fun AnimatedPainterContent(
    modifier: Modifier,
    tint: Long,
    contentDescription: String?,
    painter: Painter,
    iterations: Int,
    animationSpec: androidx.compose.animation.core.a0_2<Float>,
    repeatMode: RepeatMode,
) {

    // Named arguments keep each value on the matching Loader parameter even though the order here
    // differs from this function's own signature.
    Loader(
        modifier = modifier,
        tint = tint,
        contentDescription=contentDescription,
        animationSpec = animationSpec,
        iterations = iterations,
        repeatMode = repeatMode,
        painter = painter,
    )

}
