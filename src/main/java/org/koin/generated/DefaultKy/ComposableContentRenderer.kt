/*
 * Composable wrapper that passes its modifier, background colour value and box-scoped content
 * straight to ContentRenderer.render.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun ComposableContentRenderer(
    modifier: Modifier,
    backgroundColorInt: Long,
    content: @Composable BoxScope.() -> Unit
) {
    ContentRenderer.render(
        modifier = modifier,
        colorInt = backgroundColorInt,
        content = content
    )
}
