/*
 * Renders a promotional offer card whose data and loading state come from an ElkViewModel that is
 * keyed by the data's hash. OfferMedium gets or creates that view model and sends a reload once.
 * Depending on the state, it then shows a shimmer placeholder, the flip card, or nothing.
 * ShowContent puts ShowFrontSide and ShowBackSide inside a FlipCard: the front's button flips the
 * card to the back, and the back's title flips it to the front again. Show, click and hide events
 * go back to the view model. A hide event is sent only after the user has chosen hide and the
 * caller has then set visible to false.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.d
import androidx.compose.foundation.layout.h
import androidx.compose.foundation.layout.k
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.viewModel

@Composable
internal fun OfferMedium(
    data: ExtendedElkData,
    color: Color,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit)? = null,
    onHide: () -> Unit,
    onClick: ((ExtendedElkData) -> Unit)? = null,
    visible: Boolean,
) {
    // Equal data give the same key, so they share one view model under the current store owner,
    // and different data get separate instances.
    val key = data.hashCode().toString()

    // Composing this outside a ViewModelStoreOwner throws, rather than falling back to some other
    // scope.
    val viewModel = viewModel<ElkViewModel>(
        viewModelStoreOwner = LocalViewModelStoreOwner.current
            ?: error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"),
        key = key,
    )
    val state by collectElementState(viewModel.elementState, data.hashCode().toString())
    // The effect is keyed on the view model instance, so ReloadEvent is sent once per instance and
    // not on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.onEvent(ElkViewEvent.ReloadEvent)
    }
    // The state may carry newer data for this banner; fall back to the passed data otherwise
    val elkData = state.data_ as? ExtendedElkData ?: data

    // isFill decides whether content is drawn. Without it, the shimmer flag picks between the
    // placeholder and nothing. Example: shimmer true and not filled gives the shimmer; shimmer
    // false and not filled sets hideBanner and draws nothing.
    val showShimmerBlock = state.isShimmerVisible && !elkData.isFill()
    val hideBanner = !state.isShimmerVisible && !elkData.isFill()
    val showContentBlock = elkData.isFill()

    // The remember key rebuilds this holder whenever state.visible_ changes, so it follows the
    // state value that feeds the shimmer color.
    val visibleState = remember(state.visible_) { mutableStateOf(state.visible_) }
    // This resets to false whenever elkData changes, so a hide chosen for earlier data does not
    // carry over to new data.
    val visibleState2 = remember(elkData) { mutableStateOf(false) }

    // The effect reruns when either key changes and sends DataHideEvent only when both conditions
    // hold. Example: the user taps hide and the flag becomes true; when the caller later passes
    // visible = false, the event is sent with 0.
    LaunchedEffect(visibleState2.value, visible) {
        if (visibleState2.value && !visible) {
            viewModel.onEvent(ElkViewEvent.DataHideEvent(elkData, 0))
        }
    }
    when {
        showShimmerBlock -> {
            OfferMediumShimmer(
                color = getPrimaryColorOrDefault(visibleState.value),
                modifier = modifier
            )
        }

        showContentBlock -> {
            // onShow forwards the item that ShowContent reports, while onAction always reports the
            // current elkData as the clicked item.
            ShowContent(
                data = elkData,
                modifier = modifier,
                visible = visible,
                content = content,
                onShow = { viewModel.onEvent(ElkViewEvent.DataShowEvent(it)) },
                onClick = onClick,
                onHide = {
                    visibleState2.value = true
                    onHide()
                },
                onAction = { viewModel.onEvent(ElkViewEvent.DataClickEvent(elkData)) }
            )

        }

        // No banner space is drawn in this case.
        hideBanner -> {}
        else -> {}
    }
}

@Composable
fun ShowContent(
    data: ExtendedElkData,
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    content: @Composable (() -> Unit)? = null,
    onShow: ((ExtendedElkData) -> Unit)? = null,
    onClick: ((ExtendedElkData) -> Unit)? = null,
    onHide: () -> Unit,
    onAction: () -> Unit,
) {
    // The side resets to FRONT when new data arrives, so a card left flipped does not stay on its
    // back side.
    var side by remember(data) { mutableStateOf<FlipSide>(FlipSide.FRONT) }
    val visibleState = remember(data) { mutableStateOf(false) }

    // visibleState lets onShow fire at most once per data value. If the card first becomes visible
    // while the back is showing, the flag is still set, so no show event is sent for that data.
    LaunchedEffect(side, visible) {
        if (visible && !visibleState.value) {
            visibleState.value = true
            if (side == FlipSide.FRONT) {
                onShow?.invoke(data)
            }
        }
    }

    // The card's flip follows side alone, and the callbacks below change side to turn it.
    FlipCard(
        flipped = side == FlipSide.REVERSE,
        front = {
            ShowFrontSide(
                data = data,
                modifier = modifier,
                content = content,
                onAction = {
                    side = FlipSide.REVERSE
                    onClick?.invoke(data)
                    onAction()
                }
            )
        },
        back = {
            ShowBackSide(
                data = data,
                modifier = modifier,
                content = content,
                onDismiss = { side = FlipSide.FRONT },
                onHide = onHide,
            )
        }
    )

}

@Composable
fun ShowFrontSide(
    data: ExtendedElkData,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit)? = null,
    onAction: () -> Unit = {}
) {
    // If the title or subtitle is missing, the front draws nothing, not even the card background.
    val title = data.title ?: return
    val subtitle = data.subtitle ?: return
    val disclaimer = data.disclaimer ?: "Реклама"
    val elkInfo = data.info ?: ""

    // Each color comes from the matching data field through getColorOrDefault, and the lambda
    // gives the color used otherwise.
    val titleColor = getColorOrDefault(data.titleColor) { Color(0xFFFFFFFF) }
    val subtitleColor = getColorOrDefault(data.subtitleColor) { Color(0x005EF7) }
    val backgroundColor = getColorOrDefault(data.backgroundColor) { Color.LightGray }
    val disclaimerColor = getColorOrDefault(data.disclaimerColor) { Color.Red }
    val actionButtonColor = getColorOrDefault(data.accentColor) { Color(0x000000) }
    val actionButtonTextColor = getColorOrDefault(data.infoColor) { Color(0x000000) }
    val iconColor = getColorOrDefault(data.iconColor) { Color.LightGray }
    OfferCard(
        modifier = modifier
            .h()
            .k(OfferDimens.minSize)
            .d()
            .composed { remember(content, data) { Modifier } },
        color = backgroundColor,
        cornerRadius = OfferDimens.cardRadius,
    ) {
        Column {
            Text(
                text = title,
                color = titleColor,
                maxLines = 1,
                minLines = 1
            )
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = subtitle,
                    color = subtitleColor,
                    maxLines = 1,
                    minLines = 1
                )
                Text(
                    text = disclaimer,
                    color = disclaimerColor,
                )
            }
            Row(verticalAlignment = Alignment.Bottom) {
                Text(
                    text = elkInfo,
                    color = actionButtonTextColor
                )
                Button(
                    onClick = onAction,
                    colors = ButtonDefaults.buttonColors(
                        containerColor = actionButtonColor,
                        contentColor = iconColor
                    )
                ) {
                    // The caller's content sits inside the action button. If it is null, the
                    // button is empty but can still be clicked.
                    content?.invoke()
                }
            }
        }
    }
}

@Composable
fun ShowBackSide(
    data: ExtendedElkData,
    modifier: Modifier,
    content: @Composable (() -> Unit)?,
    onDismiss: () -> Unit,
    onHide: () -> Unit,
) {
    // This remember has no key, so these texts keep the values from the data first seen at this
    // position, even if data changes later.
    var offerData by remember {
        mutableStateOf(
            data.backTitle ?: "Реклама"
        )
    }
    var elkData by remember { mutableStateOf(data.backText ?: "") }
    val elkInfoColor = getColorOrDefault(data.backTitleColor) { Color.Black }
    val actionButtonTextColor = getColorOrDefault(data.backTextColor) { Color.Blue }
    val color = getColorOrDefault(data.backgroundColor) { Color.Gray }
    val color2 = getColorOrDefault(data.iconColor) { Color.Gray }
    var iconTint by remember(color2) { mutableStateOf(ColorFilter.tint(color2)) }

    OfferCard(
        modifier = modifier
            .h()
            .k(OfferDimens.minSize)
            .d(),
        color = color,
        cornerRadius = OfferDimens.cardRadius,
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row {
                Text(
                    text = offerData,
                    color = elkInfoColor,
                    maxLines = 2,
                    modifier = Modifier.clickable(onClick = onDismiss)
                )
            }
            Row {
                Text(
                    text = elkData,
                    color = actionButtonTextColor,
                    maxLines = 2,
                    modifier = Modifier.clickable(onClick = onHide)
                )
                content?.invoke()
            }
        }
    }

}

@Composable
fun ShowHideSide(
    data: ExtendedElkData,
    modifier: Modifier,
    content: @Composable (() -> Unit)?,
    onAction: () -> Unit
) {
    // Missing hide texts become empty strings, so the three Text slots are still laid out.
    val elkData = data.hideTitle ?: ""
    val dz = data.hideText ?: ""
    val secs = data.hideDescription ?: ""
    val actionButtonColor = getColorOrDefault(data.accentColor) { Color(0x000000) }
    // No color is passed here, so OfferCard's own default background is used.
    OfferCard(
        modifier = modifier
            .h()
            .k(OfferDimens.minSize)
            .d(),
        cornerRadius = OfferDimens.cardRadius,
    ) {
        Column {
            // Only the title reacts to taps, and it calls onAction.
            Text(
                text = elkData,
                color = actionButtonColor,
                modifier = Modifier.clickable { onAction() }
            )
            Text(
                text = dz,
                maxLines = 2
            )
            Text(
                text = secs
            )
            content?.invoke()
        }
    }

}
