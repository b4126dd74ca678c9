/*
 * Renders a compact user info block driven by an ElkViewModel's element state. UserInfoMini gets
 * or creates the view model keyed by the data's hash, collects its state, derives spacing and
 * colors from the theme, and sends the data to the view model in an effect. While loading it draws
 * a shimmer, otherwise the content, using the element state's data in place of the passed data
 * when it is a UserInfoMini2. ShowShimmer and ShowContent pick the layout by subtype.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner

@Composable
fun UserInfoMini(
	data: UserInfoMini2,
	modifier: Modifier = Modifier,
	content: (@Composable () -> Unit)? = null,
) {
	// Data objects with equal hash codes share one view model key, and a new hash creates a new
	// holder.
	val key = data.hashCode().toString()
	val owner = LocalViewModelStoreOwner.current
		?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
	// The view model holder is read from the composition and written back to it when created
	val composer = currentComposer
	val invalid = composer.changed(key) or composer.changed(null)
	var viewModelHolder = composer.rememberedValue()
	// Composer.Empty means nothing has been remembered yet, so the first composition always
	// creates the holder.
	if (invalid || viewModelHolder === Composer.Empty) {
		viewModelHolder = viewModelState(owner, ElkViewModel::class, key, null, 2, null)
		composer.updateRememberedValue(viewModelHolder)
	}
	// Assumes the holder is a MutableState holding an ElkViewModel; anything else throws
	// ClassCastException.
	val elkViewModel = (viewModelHolder as MutableState<*>).value as ElkViewModel
	val elementState = collectElementState(elkViewModel.currentState, data.hashCode().toString())
	// Recomputed only when the theme changes: a theme dimension of 12 gives Dp(12f), and null
	// falls back to AppDimens.userInfoMiniSpace.
	val space = remember(elementState.value.theme) {
		val elkSpaceUserInfoMini = elementState.value.theme.provider.dimensions.elkSpaceUserInfoMini
		mutableStateOf(
			if (elkSpaceUserInfoMini != null) Dp(elkSpaceUserInfoMini.toFloat()) else AppDimens.userInfoMiniSpace,
		)
	}
	val primaryColor = primaryColorOf(elementState.value.theme)
	val secondaryColor = secondaryColorOf(elementState.value.theme)
	val shimmerColor = shimmerColorOf(elementState.value.theme)
	LaunchedEffect(elkViewModel) {
		dispatchEvent(elkViewModel, data)
	}
	// Data from the view model state wins over the passed data when it has the right type
	val displayData = (elementState.value.elkData as? UserInfoMini2) ?: data
	val isLoading = elementState.value.isLoading
	val showContent = !elementState.value.isLoading && !displayData.isFill
	val fill = displayData.isFill
	// Restarts whenever fill, elkData or isLoading changes, and passes the current values to
	// onFillChanged.
	LaunchedEffect(fill, elementState.value.elkData, elementState.value.isLoading) {
		onFillChanged(fill, elkViewModel, displayData, elementState)
	}
	// isLoading takes priority over fill, so the shimmer shows even for filled data.
	if (isLoading) {
		ShowShimmer(displayData, modifier, shimmerColor)
	} else if (!fill && !showContent) {
		// Nothing is shown in this state
	} else {
		ShowContent(displayData, space.value, modifier, primaryColor, secondaryColor, shimmerColor, content)
	}
}

@Composable
fun ShowShimmer(
	data: UserInfoMini2,
	modifier: Modifier,
	shimmerColor: Color,
) {
	// Subtypes other than the three listed render nothing.
	val subtype = remember(data.subtype) { mutableStateOf(data.subtype) }.value
	when (subtype) {
		UserInfoTypeTwo -> UserInfoMiniShimmerType2(shimmerColor, modifier)
		UserInfoTypeOne, UserInfoTypeUnknown -> UserInfoMiniShimmerType1(modifier)
		else -> {}
	}
}

@Composable
fun ShowContent(
	data: UserInfoMini2,
	space: Dp,
	modifier: Modifier,
	primaryColor: Color,
	secondaryColor: Color,
	shimmerColor: Color,
	content: (@Composable () -> Unit)?,
) {
	val subtype = remember(data.subtype) { mutableStateOf(data.subtype) }.value
	when (subtype) {
		UserInfoTypeTwo -> UserInfoMiniContentType2(data, modifier, secondaryColor, primaryColor, shimmerColor, content)
		UserInfoTypeOne, UserInfoTypeUnknown -> UserInfoMiniContentType1(data, space, modifier, primaryColor, secondaryColor, content)
		else -> {}
	}
}
