/*
 * Builds a Modifier that makes an element clickable without any press indication, calling onClick
 * with target on each click. The function takes the Composer and change flags directly. It opens a
 * replaceable group, wraps the work in optional trace events, and closes the group before
 * returning.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

class ClickableWithoutIndicatorModifier7(
    private val onClick: ((Click) -> Unit)?,
    private val target: Click,
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // This group must be closed by endReplaceableGroup on every path, so an early return
        // before that call would leave it open.
        composer.startReplaceableGroup(134775515)

        if (isTraceInProgress()) {
            traceEventStart(
                134775515,
                changed,
                -1,
                "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)"
            )
        }

        var interactionSource: Any? = composer.rememberedValue()
        // Composer.Empty means nothing has been stored yet, which is the first composition. The
        // new interaction source is remembered then and reused on later recompositions.
        if (interactionSource == Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }

        // indication = null turns off press feedback. Because onClick is nullable, a null handler
        // makes clicks do nothing.
        val result: Modifier = modifier.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
        ) {
            onClick?.invoke(target)
        }

        if (isTraceInProgress()) {
            traceEventEnd()
        }

        composer.endReplaceableGroup()
        return result
    }
}
