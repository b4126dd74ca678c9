package org.koin.generated.DefaultKy

import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * graphicsLayer block: applies the state value through one of two layer setters,
 * chosen by [visible], then sets a third one to 30 times the density.
 */
internal class GraphicsLayerLambda(
    private val visible: Boolean,
    private val alphaState: State<Float>,
) : Function1<GraphicsLayerScope, Unit> {
    /**
     * Only one of the two setters receives the state value on each invocation, chosen by visible.
     */
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        if (visible) {
            graphicsLayer.i(alphaState.value)
        } else {
            graphicsLayer.h(alphaState.value)
        }
        // The argument is 30 times the density; for example, density 2.0 gives 60.
        graphicsLayer.g(graphicsLayer.density * 30.0f)
    }
}
