package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlin.Unit
import kotlin.math.cos
import kotlin.math.sin

class TransformGestureLambda(private val scale: MutableState<Float>, private val offsetX: MutableState<Float>, private val offsetY: MutableState<Float>) : Function4<Offset, Offset, Float, Float, Unit> {
    /**
     * The centroid and the rotation are ignored. Only the pan offset and the zoom factor are used.
     */
    override fun invoke(centroid: Offset, pan: Offset, zoomChange: Float, rotation: Float) {
        val widgetStateScale = scale.value
        val newScale = widgetStateScale * zoomChange

        // The scale is only applied while it stays within 1..2
        if (newScale in 1f..2f) {
            // A step that would leave 1..2 is dropped, not clamped. For example, scale 1.9 times
            // zoom 1.2 gives 2.28, so the scale stays at 1.9.
            scale.value = newScale
        }

        val panX = (pan.x * zoomChange).toDouble()
        val panY = (pan.y * zoomChange).toDouble()
        // With a zero angle, cos is 1 and sin is 0, so the pan is added scaled by zoom alone. For
        // example, pan x of 10 at zoom 1.5 adds 15.
        offsetX.value += (cos(0.0) * panX - sin(0.0) * panY).toFloat()
        offsetY.value += (cos(0.0) * panY + sin(0.0) * panX).toFloat()
    }
}
