/*
 * Lambda that calls OfferMediumText.OfferMediumTitleText again with the arguments it captured. The
 * changed value it receives is not used.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.k_2
import androidx.compose.ui.text.style.i_2
import kotlin.jvm.internal.Lambda

class TextLambda2(
    private val text: String,
    private val modifier: k_2,
    private val style: i_2,
    private val color: Long,
    private val softWrap: Boolean,
    private val onTextLayout: Function1<Any?, Unit>,
    private val flags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    /**
     * Sets the lowest bit of the captured flags before updateChangedFlags adjusts them.
     * defaultFlags are passed on as they are.
     */
    override fun invoke(composer: Composer, changed: Int) {
        OfferMediumText.OfferMediumTitleText(
            this.text,
            this.modifier,
            this.style,
            this.color,
            this.softWrap,
            this.onTextLayout,
            composer,
            updateChangedFlags(this.flags or 1),
            this.defaultFlags
        )
    }
}
