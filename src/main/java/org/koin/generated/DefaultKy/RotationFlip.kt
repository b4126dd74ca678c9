/*
 * A graphics layer block that passes 180f to scope.i when flipped and to scope.h otherwise.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.graphics.GraphicsLayerScope

class RotationFlip(
    private val flipped: Boolean
) : (GraphicsLayerScope) -> Unit {

    override fun invoke(scope: GraphicsLayerScope) {
        if (flipped) {
            scope.i(180f)
        } else {
            scope.h(180f)
        }
    }
}
