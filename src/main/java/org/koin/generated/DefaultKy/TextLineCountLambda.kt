/*
 * Reports to onResult whether the laid-out text spans more than two lines, so three or more lines
 * give true.
 */
package org.koin.generated.DefaultKy

import androidx.compose.ui.text.TextLayoutResult
import kotlin.Unit

class TextLineCountLambda(
    val onResult: (Boolean) -> Unit
) : Function1<TextLayoutResult, Unit> {
    override fun invoke(layoutResult: TextLayoutResult) {
        onResult(layoutResult.lineCount > 2)
    }
}
