/*
 * Wraps a click in a no-argument callback that forwards the bottom-sheet data and the click data
 * to an optional handler.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class BottomSheetClickAction(
    private val onClick: ((InfoCardLongData?, Click?) -> Unit)?,
    private val bottomSheetData: InfoCardLongData?,
    private val clickData: Click?,
    private val isAdaptiveState: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        onClick?.let { handler ->
            val finalClickData = clickData?.copy(isAdaptive = isAdaptiveState.value)
            handler(bottomSheetData, finalClickData)
        }
    }
}
