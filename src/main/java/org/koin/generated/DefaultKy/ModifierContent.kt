/*
 * Saves a modifier and flags so that invoking it with a Composer calls ProfileImageShimmer again
 * with them. The saved changed flags get their lowest bit set first.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.Unit
import kotlin.jvm.functions.Function2

class ModifierContent(
	val modifier: Modifier,
	val changedFlags: Int,
	val extraFlags: Int
) : Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, flags: Int) {
		ProfileImageShimmer(modifier, composer, updateChangedFlags(changedFlags or 1), extraFlags)
	}
}
