/*
 * Holds one set of ElkBottomSheet arguments and makes that call again whenever it is invoked with
 * a Composer, using its stored flags instead of the Int it receives.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class PageIndicatorLambda(
    val state: InfoCardLongData,
    val content: Function2<Composer, Int, Unit>?,
    val modifier: Modifier,
    val backgroundColor: Long,
    val contentColor: Long,
    val borderColor: Long,
    val shadowColor: Long,
    val onClick: Function0<Unit>,
    val changedFlags: Int,
    val defaultFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // changedFlags gets its lowest bit set and goes through updateChangedFlags, while
        // defaultFlags is passed unchanged; the four colours travel as raw Long values.
        ElkBottomSheet(
            state,
            content,
            modifier,
            backgroundColor,
            contentColor,
            borderColor,
            shadowColor,
            onClick,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
