/*
 * Captures the arguments of one ItemTextInfoText call so the call can be replayed later as a
 * Function2 that takes a Composer and an Int, the shape Compose uses to restart a composable.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult

class StyledTextLambda2(text: kotlin.String, modifier: Modifier, style: androidx.compose.ui.text.style.i_2, colorValue: Long, softWrap: Boolean, onTextLayout: Function1<TextLayoutResult, Unit>?, `$changed`: Int, `$default`: Int) : Function2<Composer?, Int, Unit> {
    val text: kotlin.String = text

    val modifier: Modifier = modifier

    val style: androidx.compose.ui.text.style.i_2 = style

    val colorValue: Long = colorValue

    val softWrap: Boolean = softWrap

    val onTextLayout: Function1<TextLayoutResult, Unit>? = onTextLayout

    val `$changed`: Int = `$changed`

    val `$default`: Int = `$default`

    override fun invoke(`$composer`: Composer?, `$force`: Int) {
        // Combining the captured flags with 1 sets the force bit, and updateChangedFlags adjusts
        // the result before the replayed call.
        ItemTextInfoText(text, modifier, style, colorValue, softWrap, onTextLayout, `$composer`, updateChangedFlags(`$changed` or 1), `$default`)
    }
}
