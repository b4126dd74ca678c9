/*
 * Adapts ShowContent into a function of a Composer and flags. The incoming flags are ignored and
 * the stored changed value, with its lowest bit set, is passed instead.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

public class ComposeHostLambda(
    private val stateHolder: ElkSpacer,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    public override fun invoke(composer: Composer, flags: Int): Unit = ShowContent(stateHolder,
            composer, updateChangedFlags(changed or 1))
}
