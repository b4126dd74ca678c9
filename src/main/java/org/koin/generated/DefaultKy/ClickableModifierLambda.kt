/*
 * Acts as a composable modifier transform, called with the modifier, the Composer and a changed
 * bitmask, that adds click handling with no visual indication. It opens a replaceable group and
 * keeps one MutableInteractionSource in the composer's remembered slot. It then applies clickable
 * with that source, a null indication and a ClickWithoutIndicatorLambda built from action, tracker
 * and onClick as the handler. The start and end group calls, and the trace start and end calls,
 * must stay paired.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

class ClickableModifierLambda(
    val action: (ELKTracker, ELKClick) -> Unit,
    val tracker: ELKTracker,
    val onClick: ELKClick,
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(134775515)
        if (isTraceInProgress()) {
            traceEventStart(
                134775515, changed, -1,
                "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)"
            )
        }
        // Remembered interaction source, created once per composition
        var interactionSource = composer.rememberedValue()
        // Composer.Empty marks an unfilled slot, so the source is created only on the first
        // composition and the same object is reused on recomposition.
        if (interactionSource === Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        val result = modifier.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
            onClick = ClickWithoutIndicatorLambda(action, tracker, onClick),
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return result
    }
}
