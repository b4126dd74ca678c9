/*
 * Composed-modifier body that makes the given modifier clickable with no visual indication. It
 * keeps one MutableInteractionSource remembered in the composer across recompositions. Each click
 * is routed through CallbackInvoker with the captured onClick and click values.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class UserInfoTextPhoneLambda(private val onClick: (Click) -> Unit, private val click: Click) : Lambda<Modifier>(3), Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // The start and end of this replaceable group must pair, including on the return path, or
        // the composer's slot table falls out of step.
        composer.startReplaceableGroup(134775515)
        // Trace start and end run only while a trace is active.
        if (isTraceInProgress()) {
            traceEventStart(134775515, changed, -1, "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)")
        }
        // On the first composition this slot holds Composer.Empty, so a new source is created and
        // stored. Later recompositions get the same instance back, which keeps press state stable.
        var interactionSource = composer.rememberedValue()
        if (interactionSource === Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        val interactionSource2 = interactionSource as MutableInteractionSource
        // With indication null, clicks show no ripple or highlight. The remembered source still
        // receives the interactions.
        val composed = modifier.clickable(interactionSource = interactionSource2, indication = null, onClick = CallbackInvoker(onClick, click))
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return composed
    }
}
