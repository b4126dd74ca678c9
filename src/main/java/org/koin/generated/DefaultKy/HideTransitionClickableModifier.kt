/*
 * Builds a modifier in the lowered form of a composable. It wraps the work in a replaceable group
 * and remembers a MutableInteractionSource in the composer's slot. It returns the modifier made
 * clickable with no indication, running HideTransitionAction on click.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import om.StudioItemCallback

internal class HideTransitionClickableModifier(
    private val onHide: () -> Unit,
    private val onComplete: StudioItemCallback,
    private val transition: TransitionState,
) : (Modifier, Composer, Int) -> Modifier {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // The group opened here is closed by endReplaceableGroup before returning; the two calls
        // must stay paired for the composer's slot table, as must the trace start and end.
        composer.startReplaceableGroup(134775515)
        if (isTraceInProgress()) {
            traceEventStart(134775515, changed, -1, "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)")
        }

        // On first composition the slot is Empty, so a new source is stored; later recompositions
        // get the same object back, which makes the cast hold.
        val interactionSource = composer.rememberedValue().let { cachedValue ->
            if (cachedValue == Composer.Empty) {
                MutableInteractionSource().also { newInteractionSource ->
                    composer.updateRememberedValue(newInteractionSource)
                }
            } else {
                cachedValue
            }
        } as MutableInteractionSource

        val result = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = HideTransitionAction(onHide = onHide, onComplete = onComplete, transition = transition),
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return result
    }
}
