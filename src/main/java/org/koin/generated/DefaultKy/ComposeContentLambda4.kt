/*
 * Holds the arguments for a TitleContent call and replays them under a supplied Composer, ignoring
 * the flags argument.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ComposeContentLambda4(
    private val value: Int,
    private val changed: Int,
    private val defaults: Int,
    private val modifier: Modifier,
    private val text: String
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, flags: Int) {
        // TitleContent takes the Composer fourth, after defaults. The lowest bit of changed is set
        // before updateChangedFlags.
        TitleContent(
            value,
            updateChangedFlags(changed or 1),
            defaults,
            composer,
            modifier,
            text
        )
    }
}
