/*
 * Builds a clickable Modifier with no press indication, as a composed-modifier factory taking the
 * modifier, the Composer and the change flags. The four constructor values are only passed on to
 * ToggleCallbackLambda, which becomes the click handler, while the interaction source is kept in
 * the composition across recompositions.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

internal class ClickableWithoutIndicatorModifier(
    internal val scope: Function2<AuthActionLong, AuthNewNext, Unit>,
    internal val onClick: InfoCardLongData,
    internal val navigator: Click,
    internal val pressedState: MutableState<Boolean>
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        changed: Int
    ): Modifier {
        // The start and end of this replaceable group must stay paired on every path, including
        // the trace branches.
        composer.startReplaceableGroup(134775515)
        if (isTraceInProgress()) {
            traceEventStart(
                134775515,
                changed,
                -1,
                "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)"
            )
        }
        // Composer.Empty means nothing is remembered yet, so the first composition creates the
        // source and later ones reuse it.
        var instance = composer.rememberedValue()
        if (instance === Composer.Empty) {
            instance = MutableInteractionSource()
            composer.updateRememberedValue(value = instance)
        }
        // indication = null removes the visual press feedback while the click still fires.
        val result = modifier.clickable(
            interactionSource = instance as MutableInteractionSource,
            indication = null,
            onClick = ToggleCallbackLambda(
                scope = scope,
                onClick = onClick,
                navigator = navigator,
                pressedState = pressedState
            )
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.endReplaceableGroup()
        return result
    }
}
