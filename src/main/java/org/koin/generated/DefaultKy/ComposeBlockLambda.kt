/*
 * Holds the arguments for a ShowFrontSide call so they can be replayed as a (Composer, Int) lambda
 * under whichever Composer is passed in.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class ComposeBlockLambda(
    private val data: ExtendedElkData,
    private val modifier: Modifier,
    private val content: (Composer, Int) -> Unit,
    private val action: () -> Unit,
    private val changed: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    /**
     * The incoming flags are ignored. The lowest bit of changed is always set before
     * updateChangedFlags, and defaults passes through unchanged.
     */
    override fun invoke(composer: Composer, flags: Int) {
        ShowFrontSide(
            data,
            modifier,
            content,
            action,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
