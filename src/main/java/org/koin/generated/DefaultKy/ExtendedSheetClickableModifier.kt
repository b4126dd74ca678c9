/*
 * Turns a Modifier into a clickable one with indication set to null, so presses show no ripple,
 * and routes the click to a ClickableLambda holding the dismiss and action callbacks and the
 * extended config.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

internal class ExtendedSheetClickableModifier(
  private val onDismiss: Function0<Unit>,
  private val onAction: Function2<String, String, Unit>,
  private val config: BottomSheetConfig.Extended,
) : Function3<Modifier, Composer, Int, Modifier> {
  override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
    composer.startReplaceableGroup(134775515)
    if (isTraceInProgress()) {
      traceEventStart(134775515, changed, -1,
        "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)")
    }
    // The interaction source lives in the composer's remembered slot. An Empty slot, as on first
    // composition, gets a new source stored, and later recompositions reuse that same instance.
    var interactionSource = composer.rememberedValue()
    if (interactionSource == Composer.Empty) {
      interactionSource = MutableInteractionSource()
      composer.updateRememberedValue(interactionSource)
    }
    val lambda = ClickableLambda(
      onDismiss = onDismiss,
      onAction = onAction,
      config = config,
    )
    val result = modifier.clickable(interactionSource as MutableInteractionSource, indication=null, onClick=lambda)
    if (isTraceInProgress()) {
      traceEventEnd()
    }
    composer.endReplaceableGroup()
    return result
  }
}
