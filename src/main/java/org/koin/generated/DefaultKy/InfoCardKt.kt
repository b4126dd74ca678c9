/*
 * Renders an info card widget whose data comes from a view model. InfoCard obtains a view model
 * for the card data, asks it to initialise, and then shows a shimmer placeholder, the filled
 * content, or nothing. ShowContent turns the card fields into flags, end padding, an icon tint and
 * a click modifier, and passes them to BubbleContainer and InfoCardContent.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import org.koin.androidx.compose.koinViewModel
import sid.sdk.ui.models.root.ELKData

@Composable
fun InfoCard(
    data: InfoCard,
    modifier: Modifier = Modifier,
    onClick: ((Click, ELKData) -> Unit)? = null,
    onAction: ((ELKData) -> Unit)? = null
) {
    // The data hash keys the view model, so cards with equal data share one instance and changed
    // data yields a different one.
    val keyForViewModel = data.hashCode().toString()
    val elkViewModel: ElkViewModel = koinViewModel(key = keyForViewModel)
    val elkViewModelState by elkViewModel.currentState.collectElementState(keyForViewModel)
    LaunchedEffect(elkViewModel) {
        elkViewModel.initInfoCard(data)
    }

    val widgetBackgroundColor =
        ElkSheetColors.getWidgetBackgroundColorOrDefault(elkViewModelState.backgroundColor)

    // Data from the state is used only when it is an InfoCard; otherwise the passed data is shown.
    val infoCardData = (elkViewModelState.elkData as? InfoCard) ?: data
    val isFillState = infoCardData.isFill()
    // The shimmer shows only while loading with unfilled data; once the data is filled, content
    // wins even if loading continues.
    val isShowShimmer = elkViewModelState.isLoading && !isFillState
    val isShowEmpty = !elkViewModelState.isLoading && !isFillState
    // Reruns whenever any of these three keys changes and requests initialisation again each time
    // loading has finished with the card still unfilled.
    LaunchedEffect(isFillState, elkViewModelState.elkData, elkViewModelState.isLoading) {
        if (!isFillState && !elkViewModelState.isLoading) {
            elkViewModel.initInfoCard(infoCardData)
        }
    }

    when {
        isShowShimmer -> {
            ShimmerInfoCard(modifier = modifier)
        }

        isFillState -> {
            ShowContent(
                data = infoCardData,
                widgetBackgroundColor = widgetBackgroundColor,
                onClick = onClick,
                modifier = modifier,
                onAction = onAction
            )
        }

        isShowEmpty -> {
            // neither loading nor filled: nothing is drawn
        }
    }
}

@Composable
fun ShowContent(
    data: InfoCard,
    widgetBackgroundColor: Color = Color.defaultWidgetBackground(),
    onClick: ((Click, ELKData) -> Unit)?,
    modifier: Modifier,
    onAction: ((ELKData) -> Unit)? = null
) {
    val title = data.title
    val titleIcon = data.titleIcon
    val value = data.value
    val currency = data.currency
    val description = data.description
    
    // Keyed on the nullable field, so a null value counts as false.
    val isSingleLine by remember(data.isSingleLine) { mutableStateOf(data.isSingleLine == true) }
    val visibleImageTint by remember(data.isIconTint) { mutableStateOf(data.isIconTint == true) }

    val isVisibleClickable by remember(data.isShowClickable) { mutableStateOf(data.isShowClickable == true) }
    val click = data.click
    // The clickable end padding needs a click, a handler and the show flag, while the clickable
    // modifier below needs only the click and the handler.
    val isShowClickable = click != null && onClick != null && isVisibleClickable

    val endPadding = if (isShowClickable) {
        AppDimens.clickableEndPadding
    } else {
        AppDimens.defaultEndPadding
    }

    val iconTint = if (visibleImageTint) {
        ColorFilter.tint(Color.iconColor())
    } else {
        null
    }

    val finalModifier = modifier.composed {
        if (click != null && onClick != null) {
            Modifier.clickable { onClick(click, data) }
        } else {
            Modifier
        }
    }

    BubbleContainer(
        modifier = finalModifier,
        widgetBackgroundColor = widgetBackgroundColor
    ) {
        InfoCardContent(
            endPadding = endPadding,
            isShowClickable = isShowClickable,
            value = value,
            title = title,
            description = description,
            onAction = onAction,
            titleIcon = titleIcon,
            isSingleLine = isSingleLine,
            iconTint = iconTint,
            currency = currency
        )
    }
}
