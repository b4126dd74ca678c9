/*
 * Stores every StyledText argument in a (Composer, Int) function object, so the same StyledText
 * call can be run again later with whichever composer is passed to invoke.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult

class StyledTextLambda(
    private val text: AnnotatedString,
    private val modifier: Modifier,
    private val color: Long,
    private val softWrap: Boolean,
    private val onTextLayout: (TextLayoutResult) -> Unit,
    private val onClick: (Int) -> Unit,
    private val changed: Int,
    private val changedBits: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(cm: Composer, i: Int) {
        StyledText(
            modifier = modifier,
            text = text,
            color = color,
            softWrap = softWrap,
            onTextLayout = onTextLayout,
            onClick = onClick,
            composer = cm,
            changed = updateChangedFlags(changed or 1),
            changedBits = changedBits
        )
    }
}
