/*
 * Renders the privacy settings screen in Compose: a mayor-visibility chip that opens a modal
 * bottom sheet, followed by a rounded list of further privacy options that are handed back to the
 * caller. PrivacyScreen owns the UI state, meaning the displayed visibility and whether the sheet
 * is shown, and passes PrivacyScreenContent the sheet as an optional composable slot. Picking an
 * option in BottomSheetContent goes through updatePrivacy. That function writes the choice into
 * the view model, starts its update flow in the view model's scope, and feeds the value back into
 * the screen state once the request succeeds. Both close paths hide the sheet first and only then
 * drop it from composition.
 */
@file:JvmName("PrivacyActivityKt")

package ru.dalsania.privafen.ui.main.settings.privacy

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.privafen.common.api.ui.compose.bottom_sheet.FmModalBottomSheet as FrModalBottomSheet
import ru.privafen.common.api.ui.compose.theme.AppColors as FrColors
import ru.privafen.common.api.ui.compose.theme.AppShapes as FrShapes
import ru.privafen.common.api.ui.compose.theme.FmTypography as TypographyFM
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.dalsania.privafen.R
import ru.dalsania.privafen.ui.main.profile_new.main.model.ProfileOptionBottom
import ru.privafen.common.api.ui.base.ViewState
import ru.privafen.common.api.ui.compose.components.FmHorizontalDivider as FrDivider
import ru.privafen.common.api.ui.compose.components.FmIcon as FrIcon
import ru.privafen.mobile.network.api.models.user.MayorVisibility

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PrivacyScreen(
    model: PrivacyViewModel = viewModel(),
    onBack: (ProfileOptionBottom) -> Unit
) {
    // Seeded from the view model only on first composition, and rememberSaveable keeps it across
    // configuration changes. After that it changes only through the updatePrivacy success
    // callback.
    var isOnlyMe by rememberSaveable { mutableStateOf(model.onlyMe) }
    // True while the sheet should be in composition. Tapping the visibility chip sets it, and it
    // is cleared only after the hide animation ends.
    var needShowBottomSheet by rememberSaveable { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // With partial expansion skipped, the sheet moves straight between hidden and fully expanded.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

    // Expands the sheet each time it is requested
    LaunchedEffect(needShowBottomSheet) {
        launch {
            // The effect restarts whenever the flag changes. On the change to false it does
            // nothing, because hiding is done by the dismiss callbacks.
            if (needShowBottomSheet) sheetState.expand()
        }
    }

    // The callback named onDismiss here opens the sheet. The sheet lambda is passed only while the
    // flag is true, so a null slot means no sheet is composed.
    PrivacyScreenContent(
        isOnlyMe = isOnlyMe,
        onOptionsClick = onBack,
        onDismiss = { needShowBottomSheet = true },
        content = if (needShowBottomSheet) {
            {
                FrModalBottomSheet(
                    dismissAction = {
                        scope.launch {
                            // hide() suspends until the slide-out finishes, so the sheet stays in
                            // composition for its whole exit animation. Clearing the flag first
                            // would remove it at once.
                            sheetState.hide()
                            needShowBottomSheet = false
                        }
                    },
                    sheetState = sheetState,
                    dragHandle = null
                ) {
                    // Choosing an option does not close the sheet. The tick moves only after the
                    // update succeeds and isOnlyMe is rewritten.
                    BottomSheetContent(
                        isOnlyMe = isOnlyMe,
                        onVisibilitySelected = { selected ->
                            updatePrivacy(model, selected) { isOnlyMe = it }
                        },
                        onDismiss = {
                            scope.launch {
                                // Uses the same hide-then-clear order as the sheet's own dismiss
                                // action and is triggered by the close icon.
                                sheetState.hide()
                                needShowBottomSheet = false
                            }
                        }
                    )
                }
            }
        } else null
    )
}

@Composable
private fun PrivacyScreenContent(
    isOnlyMe: Boolean,
    onOptionsClick: (ProfileOptionBottom) -> Unit = {},
    onDismiss: () -> Unit = {},
    content: (@Composable () -> Unit)? = null,
) {
    // Built once when this composable enters composition and reused on every recomposition.
    val list = remember { ProfileOptionBottom.privacyOptions() }

    Scaffold(
        topBar = ComposableSingletons.elevatedTopAppBar,
        content = { innerPadding ->
            Column(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        top = innerPadding.calculateTopPadding(),
                        end = 16.dp,
                    )
            ) {
                Text(
                    text = stringResource(R.string.profile_privacy_mayor),
                    modifier = Modifier
                        .padding(top = 24.dp, bottom = 4.dp),
                    style = TypographyFM.textSSemibold14Black
                )

                Text(
                    text = stringResource(R.string.profile_privacy_mayor_description),
                    modifier = Modifier.padding(bottom = 16.dp),
                    style = TypographyFM.body
                )

                // Clip comes before clickable so the press ripple stays inside the 16dp rounded
                // shape. Padding comes after clickable so the 4dp margin is part of the touch
                // area.
                Row(
                    modifier = Modifier
                        .background(color = FrColors.background, shape = FrShapes.rounded(16.dp))
                        .clip(FrShapes.rounded(16.dp))
                        .clickable { onDismiss() }
                        .padding(4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // animateContentSize smooths the width change when the label switches between
                    // the everyone and only-me strings.
                    Text(
                        text = stringResource(
                            if (isOnlyMe) R.string.profile_privacy_mayor_visibility_only_me
                            else R.string.profile_privacy_mayor_visibility_everyone
                        ),
                        modifier = Modifier
                            .animateContentSize()
                            .padding(start = 8.dp, end = 4.dp),
                        style = TypographyFM.textSSemibold14Black
                    )

                    FrIcon(painterResource(R.drawable.ic_arrow_simple_down_24))
                }

                LazyColumn(
                    modifier = Modifier.padding(top = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(1.dp),
                ) {
                    itemsIndexed(list) { index, item ->
                        // Only the outer corners of the group are rounded
                        val shape = when (index) {
                            // The index checks run in order. With three items, index 0 gets top
                            // corners, 1 stays rectangular and 2 gets bottom corners. A single
                            // item matches index 0 first and gets only top corners.
                            0 -> FrShapes.roundedTop(16.dp)
                            list.lastIndex -> FrShapes.roundedBottom(16.dp)
                            else -> RectangleShape
                        }
                        // CONFIDENTIALITY maps to its own string, and every other option falls
                        // through to the recommendation-technologies label.
                        val textRes = when (item) {
                            ProfileOptionBottom.CONFIDENTIALITY -> R.string.profile_item_confidentiality
                            else -> R.string.profile_item_recommendation_technologies
                        }
                        // Tapping a row hands its option to onOptionsClick, which PrivacyScreen
                        // wires to onBack.
                        Row(
                            modifier = Modifier
                                .background(color = FrColors.background, shape = shape)
                                .clip(shape)
                                .clickable { onOptionsClick(item) }
                                .padding(start = 16.dp, top = 16.dp, end = 12.dp, bottom = 16.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            Text(
                                text = stringResource(textRes),
                                modifier = Modifier.weight(1f),
                                style = TypographyFM.textMRegular16Black
                            )

                            FrIcon(
                                painterResource(R.drawable.ic_arrow_up_right),
                                modifier = Modifier.size(24.dp),
                                tint = FrColors.primary
                            )
                        }
                    }
                }

                // The optional sheet slot is composed last, inside the column, so it exists only
                // while PrivacyScreen supplies it.
                content?.invoke()
            }
        }
    )
}

// Saves the mayor visibility and reports the stored value once the request succeeds
private fun updatePrivacy(viewModel: PrivacyViewModel, isOnlyMe: Boolean, onSuccess: (Boolean) -> Unit) {
    // Picking the value the view model already holds does nothing: no request is sent and
    // onSuccess is not called.
    if (viewModel.onlyMe == isOnlyMe) return

    // The pair carries the new mayor visibility together with the stored achievements visibility.
    // That second value is null when the cached user info has no settings or privacy block.
    viewModel.visibilityPair = Pair(
        first = if (isOnlyMe) MayorVisibility.ONLY_ME else MayorVisibility.ALL_USERS,
        second = viewModel.userProfileStorage.getUserInfo().settings?.privacy?.achievementsVisibility
    )

    // Collection is tied to the view model's lifetime rather than the composition's. Only a
    // Success emission triggers onSuccess, and it passes whatever onlyMe holds at that moment
    // rather than the requested value.
    viewModel.updatePrivacy().onEach {
        if (it is ViewState.Success) onSuccess(viewModel.onlyMe)
    }.launchIn(viewModel.viewModelScope)
}

@Composable
private fun BottomSheetContent(
    isOnlyMe: Boolean,
    onVisibilitySelected: (Boolean) -> Unit,
    onDismiss: () -> Unit,
) {
    // Both option rows share one interaction source, and with indication set to null neither row
    // shows a ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp, bottom = 32.dp),
    ) {
        Row(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 16.dp)
                .fillMaxWidth()
                .padding(4.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The 32dp start padding balances the 32dp close icon on the right. After weight and
            // horizontal centering, the title therefore sits in the middle of the whole row.
            Text(
                text = stringResource(R.string.profile_privacy_mayor_who_may_know),
                modifier = Modifier
                    .padding(start = 32.dp)
                    .weight(1f)
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .padding(vertical = 6.dp),
                style = TypographyFM.textHeading5Semibold16Black
            )

            FrIcon(
                painterResource(R.drawable.ic_close_grey_32),
                modifier = Modifier
                    .size(32.dp)
                    .clip(FrShapes.rounded(32.dp))
                    .clickable { onDismiss() }
            )
        }

        // The everyone row counts as selected when isOnlyMe is false, and tapping it requests
        // false.
        Row(
            modifier = Modifier
                .selectable(
                    selected = !isOnlyMe,
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onVisibilitySelected(false) }
                )
                .padding(top = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.profile_privacy_mayor_visibility_everyone),
                modifier = Modifier
                    .weight(1f)
                    .height(24.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
                style = TypographyFM.textMRegular16Black
            )
            // The tick appears on the everyone row only when it holds the current choice; the
            // only-me row uses the opposite condition, so exactly one row shows a tick.
            if (!isOnlyMe) FrIcon(painterResource(R.drawable.ic_tick), tint = FrColors.accent)
        }
        FrDivider()

        // The only-me row is selected when isOnlyMe is true, and tapping it requests true.
        Row(
            modifier = Modifier
                .selectable(
                    selected = isOnlyMe,
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { onVisibilitySelected(true) }
                )
                .padding(top = 16.dp, bottom = 16.dp)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(20.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.profile_privacy_mayor_visibility_only_me),
                modifier = Modifier
                    .weight(1f)
                    .height(24.dp)
                    .wrapContentHeight(Alignment.CenterVertically),
                style = TypographyFM.textMRegular16Black
            )
            if (isOnlyMe) FrIcon(painterResource(R.drawable.ic_tick), tint = FrColors.accent)
        }
        FrDivider()
    }
}
