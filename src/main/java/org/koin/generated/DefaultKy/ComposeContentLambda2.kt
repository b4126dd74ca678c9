/*
 * Recomposition callback that calls ErrorScreenButtonTextType1 again with the captured title,
 * modifier, colors and flags.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ComposeContentLambda2(
    private val title: String,
    private val modifier: Modifier,
    private val color: Long,
    private val secondColor: Long,
    private val changed: Int,
    private val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        index: Int
    ) {
        // Bit 1 is set on the captured changed flags before updateChangedFlags, and the defaults
        // mask is passed through unchanged.
        ErrorScreenButtonTextType1(
            title,
            modifier,
            color,
            secondColor,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
