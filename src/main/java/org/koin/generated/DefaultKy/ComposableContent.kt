/*
 * Wraps an OfferMediumShimmer call and its captured arguments as a (Composer, Int) lambda that
 * Compose can call again.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

// Restarts the shimmer composable with the captured arguments
class ComposableContent(
    val changed: Int,
    val defaults: Int,
    val colorShimmer: Long,
    val modifier: Modifier
) : (Composer, Int) -> Unit {
    override fun invoke(p1: Composer, p2: Int) {
        // The incoming p2 is ignored; the captured mask gets its lowest bit set, which forces
        // recomposition.
        OfferMediumShimmer(updateChangedFlags(changed or 1), defaults, colorShimmer, p1, modifier)
    }
}
