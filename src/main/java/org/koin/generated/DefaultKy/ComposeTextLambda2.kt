/*
 * Captures the text, modifier, style, color, wrapping, layout callback and line settings for
 * OfferMediumAdLabelText. It replays them when invoked with a Composer, so the call can be passed
 * around as a plain two-argument function.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.i_2

public class ComposeTextLambda2(
    private val text: String,
    private val modifier: Modifier,
    private val style: i_2,
    private val color: Long,
    private val softWrap: Boolean,
    private val onTextLayout: Function1<TextLayoutResult, Unit>,
    private val minLines: Int,
    private val maxLines: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The flags argument is not used, so the Composer is the only input supplied at call time.
     */
    public override fun invoke(composer: Composer, flags: Int): Unit = OfferMediumAdLabelText(text,
            modifier, style, color, softWrap, onTextLayout, composer, updateChangedFlags(minLines or 1), maxLines)
}
