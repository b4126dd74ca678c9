/*
 * Builds a clickable modifier that shows no press indication, as the body of a composed modifier.
 * It opens a replaceable group, optionally records a trace section, remembers one interaction
 * source across recompositions, attaches a click handler wrapping the given card and click, then
 * closes the trace and group in reverse order.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

internal class ClickableWithoutIndicatorModifier3(
    private val onClick: (InfoCardLongData, Click?) -> Unit,
    private val element: InfoCardLongData,
    private val data: Click?
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        composed: Modifier,
        composer: Composer,
        index: Int
    ): Modifier {
        composer.startReplaceableGroup(134775515)
        if (isTraceInProgress()) {
            traceEventStart(134775515, index, -1, "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)")
        }
        var validatedKey = composer.rememberedValue()
        // The first composition finds Empty and stores a new source; later compositions reuse the
        // remembered one.
        if (validatedKey == Composer.Empty) {
            val groupCoroutineScope1 = MutableInteractionSource()
            composer.updateRememberedValue(groupCoroutineScope1)
            validatedKey = groupCoroutineScope1
        }
        val coroutineScope1 = validatedKey
        val baseReference2 = composed.clickable(
            onClick = InfoCardClickLambda(
                onClick = onClick,
                element = element,
                data = data
            ),
            interactionSource = coroutineScope1 as MutableInteractionSource,
            indication = null
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Must pair with the start call above, or the composer's group structure breaks.
        composer.endReplaceableGroup()
        return baseReference2
    }
}
