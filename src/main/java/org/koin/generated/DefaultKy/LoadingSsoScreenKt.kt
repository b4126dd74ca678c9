/*
 * Shows a loading indicator centred in a full-size box, coloured from the current GraphState.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

@Composable
fun LoadingSsoScreen(loadingSsoState: State<GraphState>) {
    // remember keeps the first State object across recompositions. Reading its value below still
    // tracks that state, so a colour change recomposes the screen.
    val state = remember { loadingSsoState }
    // Falls back to the default loader color when the state carries none
    val colorInt = state.value.colorInt ?: Color.defaultLoaderColor().toArgb()
    Box(modifier = Modifier.fillMaxSize()) {
        LoadingIndicator(Modifier.align(Alignment.Center), Color(colorInt))
    }
}
