/*
 * Gives half the spacing per scale step above one. For example, scale 3 with spacing 10 gives (3 −
 * 1) × 10 / 2 = 10.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class SpacingOffsetLambda(
    private val spacing: Float,
    private val state: MutableState<Int>,
) : Function0<Float> {
    override fun invoke(): Float {
        val currentScale = state.value
        return (currentScale - 1) * spacing / 2
    }
}
