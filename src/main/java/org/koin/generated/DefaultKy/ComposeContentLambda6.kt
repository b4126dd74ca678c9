/*
 * A Compose content lambda that reruns TextCollection.OfferMediumChipText with the arguments it
 * captured.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

class ComposeContentLambda6(
    val text: String,
    val modifier: androidx.compose.ui.k_2,
    val textStyle: androidx.compose.ui.text.style.i_2,
    val color: Long,
    val enabled: Boolean,
    val onClick: (Any?) -> Unit,
    val flags: Int,
    val defaultFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The composer's changed argument is unused; flags, with its lowest bit set and run
        // through updateChangedFlags, is passed in its place.
        TextCollection.OfferMediumChipText(
            text, modifier, textStyle, color, enabled,
            onClick, composer, updateChangedFlags(flags or 1), defaultFlags
        )
    }
}
