/*
 * Builds a clickable modifier that shows no visual feedback on press. It reuses one remembered
 * MutableInteractionSource across recompositions, and each call wraps the four stored fields in a
 * new ClickableWithoutIndicatorModifier1 as the click action. Trace start and end events are
 * emitted only while tracing is active.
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

/**
 * Фабрика модификатора для composed: кликабельность без индикации нажатия.
 */
class ClickableWithoutIndicatorModifier5(
    val content: Function2<Any?, Any?, Any?>,
    val config: InfoCardLongData,
    val callbacks: Click,
    val clickState: MutableState<Boolean>,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {

        // The three untyped parameters must arrive in the order modifier, composer, change flags;
        // a wrong type in any position fails with ClassCastException.
        val modifier: Modifier = p1 as Modifier
        val composer = p2 as Composer
        val changed = (p3 as Number).toInt()

        composer.D(134775515)
        if (isTraceInProgress()) {
            traceEventStart(134775515, changed, -1, "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)")
        }
        // Composer.Empty means nothing is stored at this slot yet, so a new source is created and
        // saved, and later recompositions reuse the saved instance.
        var interactionSource = composer.rememberedValue()
        if (interactionSource === Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        // The null indication is what removes the press feedback; clicks still go through the
        // shared interaction source.
        val frame = modifier.clickable(
            interactionSource as MutableInteractionSource,
            null, // indication
            onClick = ClickableWithoutIndicatorModifier1(content, config, callbacks, clickState),
        )
        // This check mirrors the one before traceEventStart, so start and end events stay paired.
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        composer.X()

        return frame
    }

}
