/*
 * Holds every argument of one FlipCard call so that the call can be replayed later as a (Composer,
 * Int) function.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposableWrapperLambda2(
    val enabled: Boolean,
    val content: Function2<Composer, Int, Unit>,
    val footer: Function2<Composer, Int, Unit>,
    val modifier: Modifier,
    val flags: Int,
    val force: Boolean,
    val changed: Int,
    val changedFlags: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming Int is ignored. FlipCard gets the stored changed value with bit 1 set and
     * passed through updateChangedFlags, plus the stored changedFlags as its default argument.
     */
    override fun invoke(composer: Composer, unusedChanged: Int) {
        FlipCard(
            enabled = enabled,
            content = content,
            footer = footer,
            modifier = modifier,
            animProgress = flags,
            isError = force,
            it = composer,
            changed = updateChangedFlags(changed or 1),
            default = changedFlags
        )
    }

}
