package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

class TextOverflowCheck(
    private val textState: MutableState<Boolean>
) : (Any?) -> Unit {

    override fun invoke(layoutResult: Any?) {
        // Anything that is not a TextLayoutResult throws ClassCastException here.
        layoutResult as TextLayoutResult
        val lineCount = layoutResult.lineCount
        // 2. Логика: если строк стало больше 1
        if (lineCount > 1) {
            // 3. Если состояние еще не true — меняем
            if (!textState.value) {
                // The state only ever becomes true. Shrinking back to one line never resets it.
                textState.value = true
            }
        }
    }
}
