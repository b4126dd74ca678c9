/*
 * Renders a tappable card with an icon, a title and a description, laid out either as a single row
 * or as a stacked column. InfoCardLongType2 reads the card data, derives the image source, the
 * tint and the indicator flag, and wraps one of the two layout functions in a clickable bubble.
 * The text composables report overflow through a shared callback into a remembered flag. When that
 * flag is set and the adaptive check passes, the next recomposition swaps the row layout for the
 * column one. Both layouts use the pending color for a description that matches a fixed status
 * text.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.style.TextAlign

/**
 * Taps go to on_click with the card data and its goTo target. The modifier parameter is applied to
 * the inner layout, not to the clickable bubble. isAdaptiveShow is called on every composition of
 * the bubble content, so it can switch the column layout on or off without new data.
 */
@Composable
fun InfoCardLongType2(
    data: InfoCardLongData2,
    on_click: ((InfoCardLongData2, Click?) -> Unit)?,
    modifier: Modifier = Modifier,
    title_color: Color = Color.cardTitleColor,
    description_color: Color = Color.cardDescriptionColor,
    pending_color: Color = Color.cardPendingColor,
    highlight_color: Color = Color.cardHighlightColor,
    container_color: Color = Color.cardContainerColor,
    isAdaptiveShow: () -> Boolean
) {
    val title = data.title
    val description = data.description
    // Falls back to the second image source when the first one is missing
    val imageUrl: String? = data.imageUrl ?: data.image
    // goTo has two uses: it is handed to on_click, and it decides whether a click indicator can
    // appear at all.
    val click: Click? = data.goTo
    // The flag is nullable, so null counts as clickable: only an explicit false hides the
    // indicator.
    val show_indicator = data.isClickable != false
    // The image is tinted only for highlighted cards
    val colorFilter = remember(data.isHighlighted) {
        // Only an explicit true tints the image; null or false gives no filter. The filter is
        // rebuilt only when the highlight flag changes.
        if (data.isHighlighted == true) ColorFilter.tint(highlight_color) else null
    }
    // The text children set this flag when their content does not fit. Reading it below makes the
    // bubble recompose and pick the layout again.
    val isTextTooBig = remember { mutableStateOf(false) }
    // Keyed on the state object, which stays the same across recompositions, so the children get
    // one stable lambda instead of a new one each time. The column layout's texts report through
    // the same callback, so the flag keeps following whichever layout is on screen.
    val textOverflowCheck: (Boolean) -> Unit = remember(isTextTooBig) {
        { isTooBig -> isTextTooBig.value = isTooBig }
    }

    // The click handling sits on the bubble itself, so the whole rounded area is the tap target.
    BubbleContainer(
        // Apply clickable modifier
        modifier = Modifier.composed {
            // A remembered interaction source with a null indication gives tap handling with no
            // ripple or press highlight. The composed block lets remember run per element during
            // composition.
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // With a null on_click the bubble stays clickable, but a tap does nothing. The
                // click value passed here may be null.
                on_click?.invoke(data, click)
            }
        },
        color = container_color,
        corner_radius = AppDimens.bubbleCornerRadius
    ) {
        // Switch to the column layout once the text no longer fits into a row
        if (isAdaptiveShow() && isTextTooBig.value) {
            // Show column with title and description
            showColumnWay(
                modifier = modifier,
                imageUrl = imageUrl,
                title = title,
                description = description,
                goTo = click,
                showIndicator = show_indicator,
                title_color = title_color,
                description_color = description_color,
                pending_color = pending_color,
                paymentError = colorFilter,
                textOverflowCheck = textOverflowCheck
            )
        } else {
            // Show row with image
            showRowWay(
                imageUrl = imageUrl,
                title = title,
                description = description,
                goTo = click,
                showIndicator = show_indicator,
                title_color = title_color,
                description_color = description_color,
                pending_color = pending_color,
                paymentError = colorFilter,
                modifier = modifier,
                textOverflowCheck = textOverflowCheck
            )
        }
    }
}

/**
 * The image and title group is sized to its content. The title uses weight with fill = false, so
 * it shrinks only when space runs short. The description group takes the remaining width with
 * weight 1 and is right-aligned. IntrinsicSize.Min makes the row as tall as its tallest child
 * needs.
 */
@Composable
fun showRowWay(
    imageUrl: String?,
    title: String?,
    description: String?,
    goTo: Click?,
    showIndicator: Boolean,
    title_color: Color,
    description_color: Color,
    pending_color: Color,
    paymentError: ColorFilter?,
    modifier: Modifier,
    textOverflowCheck: (Boolean) -> Unit
) {
    // Main container for image and text fields
    Row(
        modifier = modifier.padding(all = AppDimens.cardPadding).fillMaxWidth().height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Container for image and title
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The title doubles as the image's content description for accessibility. A null title
            // leaves it without one.
            AsyncImageWithCache(
                imageUrl = imageUrl,
                contentDescription = title,
                modifier = Modifier.size(AppDimens.iconSize).align(Alignment.CenterVertically),
                colorFilter = paymentError
            )

            // The description check below lowercases the description before comparing, so a
            // capitalized form of the status text also matches. A null description makes the
            // comparison false, so it keeps the normal color.
            Spacer(modifier = Modifier.width(AppDimens.iconSpacing))

            // Container for text
            InfoCardTitleType2Text(
                text = title ?: "",
                modifier = Modifier.weight(1f, fill = false).align(Alignment.CenterVertically),
                textAlign = TextAlign.Start,
                color = title_color,
                textOverflowCheck = textOverflowCheck
            )
        }

        // Container for description and click indicator
        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.End
        ) {
            // Determine whether the text is equal to processing
            val isDescriptionPending: Boolean = description?.lowercase() == "ожидает оплаты"

            // Determine the color of the description
            val descriptionColor = if (isDescriptionPending) pending_color else description_color

            // Text field
            InfoCardLongDescriptionType2Text(
                text = if (description != null) description else "",
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.End,
                color = descriptionColor,
                textOverflowCheck = textOverflowCheck
            )

            // Overlay window with 'tap for details'
            ShowClickIndicatorIfClickable(
                is_clickable = goTo != null && showIndicator,
                modifier = Modifier.padding(start = AppDimens.indicatorStartPadding),
                container_color = description_color
            )
        }
    }
}

/**
 * Stacks the title row above the description. The click indicator sits in the outer row to the
 * right of the whole column, not beside the description as in showRowWay.
 */
@Composable
fun showColumnWay(
    modifier: Modifier,
    imageUrl: String?,
    title: String?,
    description: String?,
    goTo: Click?,
    showIndicator: Boolean,
    title_color: Color,
    description_color: Color,
    pending_color: Color,
    paymentError: ColorFilter?,
    textOverflowCheck: (Boolean) -> Unit
) {
    // The caller's modifier gets the card padding here, as in the row layout, so the two layouts
    // keep the same outer spacing.
    Row(
        modifier = modifier.padding(all = AppDimens.cardPadding)
    ) {
        // Weight 1 leaves room on the right for the indicator. The minimum size keeps the column
        // from collapsing when the title and description are short or empty.
        Column(
            modifier = Modifier.weight(1f).height(IntrinsicSize.Min)
                .defaultMinSize(AppDimens.columnMinWidth, AppDimens.columnMinHeight),
            verticalArrangement = Arrangement.Center
        ) {
            // Container for image and title
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // The image and its tint are the same as in the row layout, so switching layouts
                // does not change the icon.
                AsyncImageWithCache(
                    imageUrl = imageUrl,
                    contentDescription = title,
                    modifier = Modifier.size(AppDimens.iconSize).align(Alignment.CenterVertically),
                    colorFilter = paymentError
                )
                // Here the title uses fill = true, so it takes the full width left after the icon,
                // unlike in the row layout.
                Spacer(modifier = Modifier.width(AppDimens.iconSpacing))
                // Container for text
                InfoCardTitleType2Text(
                    text = title ?: "",
                    modifier = Modifier.weight(1f, fill = true).align(Alignment.CenterVertically),
                    textAlign = TextAlign.Start,
                    color = title_color,
                    textOverflowCheck = textOverflowCheck
                )
            }
            // Reuses the horizontal icon spacing as the vertical gap between the title row and the
            // description row.
            Spacer(modifier = Modifier.height(AppDimens.iconSpacing))
            // The indent spacer inside is iconSize + iconSpacing wide. For example, with a 24.dp
            // icon and 8.dp spacing the description starts 32.dp in, exactly where the title text
            // begins. The description is start-aligned and has no weight, so it wraps under the
            // title instead of being pushed right.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.End
            ) {
                // Indent the description so it lines up with the title
                Spacer(modifier = Modifier.width(AppDimens.iconSize + AppDimens.iconSpacing))

                // Determine whether the text is equal to processing
                val isDescriptionPending: Boolean = description?.lowercase() == "ожидает оплаты"

                // Determine the color of the description
                val descriptionColor = if (isDescriptionPending) pending_color else description_color

                // Text field
                InfoCardLongDescriptionType2Text(
                    text = description ?: "",
                    modifier = Modifier,
                    textAlign = TextAlign.Start,
                    color = descriptionColor,
                    textOverflowCheck = textOverflowCheck
                )
            }
        }

        // Overlay window with 'tap for details'
        ShowClickIndicatorIfClickable(
            is_clickable = goTo != null && showIndicator,
            modifier = Modifier.padding(start = AppDimens.iconSpacing),
            container_color = description_color
        )
    }
}
