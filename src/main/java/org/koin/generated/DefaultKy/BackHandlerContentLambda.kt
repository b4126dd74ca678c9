/*
 * Holds the arguments of one HotKeyShimmer call, so the Compose runtime can run that call again
 * with a new composer.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restarts HotKeyShimmer when its scope is recomposed
class BackHandlerContentLambda(
    private val cardView: Modifier,
    private val onEdit: Int,
    private val defaults: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // ORing 1 sets the lowest bit of onEdit before updateChangedFlags adjusts the flags; the
        // force argument is ignored.
        HotKeyShimmer(cardView, composer, updateChangedFlags(onEdit or 1), defaults)
    }
}
