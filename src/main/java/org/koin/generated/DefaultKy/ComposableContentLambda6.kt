/*
 * Stores every argument of one InfoCardLong.showInfoCard call and replays that call with whatever
 * composer it is given.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class ComposableContentLambda6(
	val showCard: InfoCardLongData,
	val content: Function2<Composer, Int, Unit>,
	val modifier: Modifier,
	val colorLight: Long,
	val colorDark: Long,
	val textColor: Long,
	val borderColor: Long,
	val onClick: Function0<Unit>,
	val changed: Int,
	val changed1: Int,
) : Function2<Composer, Int, Unit> {
	/**
	 * The force argument is ignored. The stored changed flags are reused, with bit 1 set before
	 * updateChangedFlags adjusts them.
	 */
	override operator fun invoke(composer: Composer, force: Int) {
		(InfoCardLong::showInfoCard)(
				showCard,
				content,
				modifier,
				colorLight,
				colorDark,
				textColor,
				borderColor,
				onClick,
				composer,
				updateChangedFlags(changed or 1),
				changed1,
			)
	}
}
