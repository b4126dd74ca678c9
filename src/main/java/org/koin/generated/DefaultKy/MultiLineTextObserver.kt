/*
 * Layout callback that sets the shared small-icon flag once text wraps past one line and never
 * clears it.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class MultiLineTextObserver(
    private val buttonNeedSmallIconStateContext: MutableState<Boolean>
) : (TextLayoutResult) -> Unit {
    override fun invoke(layoutResult: TextLayoutResult) {
        // Checking the value first skips redundant state writes.
        if (layoutResult.lineCount > 1 && !buttonNeedSmallIconStateContext.value)
            buttonNeedSmallIconStateContext.value = true
    }
}
