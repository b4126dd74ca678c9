/*
 * Builds a Modifier that makes its receiver clickable without any visual press indication, and is
 * run as a composable lambda that receives the composer and change flags. Inside one replaceable
 * group it keeps a single MutableInteractionSource in the composer slot, attaches clickable with
 * indication set to null, and on each click passes the stored onClick and action to content.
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

class ClickableWithoutIndicatorModifier2(
	private val content: (ActionEvent, Click) -> Unit,
	private val onClick: ActionEvent,
	private val action: Click
) : Lambda<Modifier>(3),
	Function3<Modifier, Composer, Int, Modifier> {
	override fun invoke(
		modifier: Modifier,
		composer: Composer,
		changed: Int
	): Modifier {
		composer.startReplaceableGroup(134775515)
		if (isTraceInProgress()) {
			traceEventStart(
				134775515,
				changed,
				-1,
				"sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)"
			)
		}
		// Remembered interaction source, created once per composition
		var interactionSource = composer.rememberedValue()
		// Composer.Empty means the slot has not been written yet; storing the new source keeps the
		// same instance across recompositions, so interaction state is not reset each time.
		if (interactionSource === Composer.Empty) {
			interactionSource = MutableInteractionSource()
			composer.updateRememberedValue(interactionSource)
		}

		val clickableModifier = modifier.clickable(
			interactionSource = interactionSource as MutableInteractionSource,
			indication = null
		) { content(onClick, action) }
		if (isTraceInProgress()) {
			traceEventEnd()
		}
		// This must pair with startReplaceableGroup above, so the group is closed before the
		// modifier is returned.
		composer.endReplaceableGroup()
		return clickableModifier
	}
}
