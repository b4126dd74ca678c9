/*
 * Holds every argument needed for an InfoCardLongType2 call and replays that call when invoked
 * with a Composer. Each invocation draws the same card from the values captured at construction.
 * The integer argument of invoke is ignored. The stored changed flags get their lowest bit set and
 * go through updateChangedFlags, while defaultMask is passed through unchanged.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

class WebViewRepeatButtonLambda(
    private val model: InfoCardLongData,
    private val content: (@Composable () -> Unit)?,
    private val modifier: Modifier,
    private val backgroundColor: Color,
    private val textColor: Color,
    private val pressedColor: Color,
    private val disabledColor: Color,
    private val borderColor: Color,
    private val onClick: () -> Unit,
    private val changed: Int,
    private val defaultMask: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, _key: Int) {
        InfoCardLongType2(
            model = model,
            content = content,
            modifier = modifier,
            backgroundColor = backgroundColor,
            textColor = textColor,
            pressedColor = pressedColor,
            disabledColor = disabledColor,
            borderColor = borderColor,
            onClick = onClick,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            defaultMask = defaultMask
        )
    }
}
