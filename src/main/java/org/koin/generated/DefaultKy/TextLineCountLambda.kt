package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult
import kotlin.Unit

class TextLineCountLambda(
    val onResult: (Boolean) -> Unit
) : Function1<TextLayoutResult, Unit> {
    override fun invoke(p1: TextLayoutResult) {
        // True only when the layout has three or more lines.
        onResult(p1.lineCount > 2)
    }
}
