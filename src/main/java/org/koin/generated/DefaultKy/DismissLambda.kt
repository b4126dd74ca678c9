/*
 * Hides the bottom sheet by setting its shared visibility state to false.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class DismissLambda(
	val bottomSheetVisible: MutableState<Boolean>,
) : () -> Unit {

	override operator fun invoke() {
		bottomSheetVisible.value = false
	}
}
