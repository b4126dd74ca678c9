/*
 * Writes each Dp size it receives into the held Compose state, replacing the previous value.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp

// Сохраняет полученное значение в состояние
class SizeChangeHandler(
    val sizeState: MutableState<Dp>
) : (Dp) -> Unit {
    override fun invoke(size: Dp) {
        sizeState.value = size
    }
}
