/*
 * Captures every argument of an ErrorScreen call so that invoking it with a Composer repeats that
 * call. The saved changed flags get their lowest bit set before updateChangedFlags.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2
import sid.sdk.global.models.SIDErrorTypes
import sid.sdk.global.models.SIDPreferences

class SidErrorContent(
	val errorTypes: SIDErrorTypes,
	val preferences: SIDPreferences,
	val modifier: Modifier,
	val spacing: Float,
	val enabled: Boolean,
	val onAction: Function0<Int>,
	val changedFlags: Int,
	val extraFlags: Int
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, flags: Int) {
		// Arguments follow ErrorScreen's order, with the composer after onAction and before the
		// two flag values.
		ErrorScreen(
			errorTypes,
			preferences,
			modifier,
			spacing,
			enabled,
			onAction,
			composer,
			updateChangedFlags(changedFlags or 1),
			extraFlags
		)
	}
}
