/*
 * Stores the arguments of one InfoCardTitleTextType3 call and, when invoked with a Composer,
 * repeats that call with those same arguments.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import om.ComposerCallback

internal class ComposableTextLambda2(
    val text: String,
    val modifier: Modifier,
    val style: androidx.compose.ui.text.style.i_2,
    val color: Color,
    val softWrap: Boolean,
    val onTextLayout: Function1<*, kotlin.Unit>,
    val changed: Int,
    val default: Int
) : Lambda<kotlin.Unit>(2), ComposerCallback<Composer, Int, kotlin.Unit> {
    override fun invoke(composer: Composer, p1: Int) {
        // The incoming p1 is ignored; the stored changed mask gets its lowest bit set and goes
        // through updateChangedFlags, while default is passed unchanged.
        TextCollection.InfoCardTitleTextType3(
            text = text,
            modifier = modifier,
            style = style,
            color = color,
            softWrap = softWrap,
            onTextLayout = onTextLayout,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            default = default
        )
    }
}
