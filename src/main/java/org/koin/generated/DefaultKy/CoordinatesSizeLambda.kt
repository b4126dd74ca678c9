/*
 * Copies the size of every LayoutCoordinates it receives into a shared MutableState, so readers of
 * that state see the latest measured size.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class CoordinatesSizeLambda(
    val state: MutableState<IntSize>,
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        state.value = coordinates.size
    }
}
