/*
 * Captures the arguments of a PageIndicators.PageIndicator call so that the call can be repeated
 * later as a two-argument function of a Composer and an int.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ComposableContentWrapper2(val content: kotlin.jvm.functions.Function0<kotlin.Unit>?, val footer: kotlin.jvm.functions.Function0<kotlin.Unit>?, val modifier: Modifier, val changedFlags: kotlin.Int, val defaultFlags: kotlin.Int) : Lambda<kotlin.Unit>(2), kotlin.jvm.functions.Function2<Composer?, kotlin.Int, kotlin.Unit> {
    public override fun invoke(composer: Composer?, `$force`: kotlin.Int): kotlin.Unit {
        // The stored changed flags get their lowest bit set and pass through updateChangedFlags
        // before the call; defaultFlags is passed as stored, and `$force` is not used.
        PageIndicators.PageIndicator(
          content,
          footer,
          modifier,
          composer, updateChangedFlags(changedFlags or 1), defaultFlags
        )
    }
}
