/*
 * Renders a clickable info card with an icon, a code text and a status text, and picks between a
 * one-row and a two-row layout. showInfoCard reads the fields from InfoCardLongData and starts
 * with showRowWay. Every text in either layout reports its layout result to one shared callback.
 * When any text overflows, a remembered flag flips, and showColumnWay is drawn instead. Both
 * layouts take the same values, and the whole card's click passes the data and its offset line to
 * showStatusInfo.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import java.util.Locale

@Composable
fun showInfoCard(
    data: InfoCardLongData,
    showStatusInfo: (InfoCardLongData, Line?) -> Unit,
    modifier: Modifier = Modifier,
    titleText: Color = Color.levelTransparentColor1(),
    descriptionText: Color = Color.levelTransparentColor3(),
    toggleBackground: Color = Color.yellow(),
    toggleTextColor: Color = Color.iconTint(),
    isAdaptiveShow: () -> Unit,
) {
    val code = data.primaryText
    val product = data.secondaryText
    val type = data.label
    // A null label falls back to defaultLabel, so status can still be null only when both are
    // null.
    val status = type ?: data.defaultLabel
    val details = data.offset
    // Only an explicit false disables the card; true and null both count as enabled.
    val inEnable = data.enabled != false

    // The icon is tinted only when the data asks for it
    val titleColor = remember(data.state) {
        // The remember is keyed only on data.state, so the cached filter is rebuilt when that
        // state changes.
        if (data.state == true) ColorFilter.tint(toggleTextColor) else null
    }

    // Nothing here ever sets this flag back to false, so once a text overflows, the card stays in
    // the column layout while it remains in composition.
    val largeCard = remember { mutableStateOf(false) }

    // Switches to the column layout once a text no longer fits in the row
    val onTextLayout: (TextLayoutResult) -> Unit = remember(largeCard) {
        { result -> if (result.hasVisualOverflow) largeCard.value = true }
    }

    Box(
        modifier = Modifier.composed {
            // details is the data's offset and may be null; the click fires either way and does
            // not check inEnable.
            clickable { showStatusInfo(data, details) }
        }
    ) {
        if (largeCard.value) {
            // This runs on every recomposition while the column layout is shown, not just when the
            // switch happens.
            isAdaptiveShow()
            // The caller's modifier is applied to the inner layout (as share), not to the
            // clickable Box.
            showColumnWay(product, code, status, details, inEnable, titleText, descriptionText, toggleBackground, titleColor, modifier, onTextLayout)
        } else {
            showRowWay(product, code, status, details, inEnable, titleText, descriptionText, toggleBackground, titleColor, modifier, onTextLayout)
        }
    }

    // The divider sits outside the clickable Box, so it is drawn under both layouts and is not
    // part of the click area.
    ElementDivider()
}

/**
 * Lays out the icon, code and click indicator on the left, with the status right-aligned in the
 * rest of the same row.
 */
@Composable
fun showRowWay(
    product: String?,
    code: String?,
    status: String?,
    details: Line?,
    inEnable: Boolean,
    titleText: Color,
    descriptionText: Color,
    toggleBackground: Color,
    titleColor: ColorFilter?,
    share: Modifier,
    onTextLayout: (TextLayoutResult) -> Unit,
) {
    Row(
        modifier = share
            .padding(AppDimens.cardPadding)
            .fillMaxWidth()
            .height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AsyncImageWithCache(
                product,
                code,
                Modifier
                    .size(AppDimens.iconSize)
                    .align(Alignment.CenterVertically),
                colorFilter = titleColor,
            )

            Spacer(Modifier.width(AppDimens.spacing))

            // With weight(1f, fill = false), the code text can shrink to the space that is left
            // but does not stretch to fill it. A long code is squeezed and may report overflow.
            InfoCardTitleType2Text(
                code ?: "",
                Modifier
                    .weight(1f, fill = false)
                    .align(Alignment.CenterVertically),
                TextAlign.Start,
                descriptionText,
                onTextLayout = onTextLayout,
            )

            // The indicator is shown only when there is an offset line and the card is enabled; a
            // disabled card with details shows none.
            ShowClickIndicatorIfClickable(
                details != null && inEnable,
                Modifier.padding(start = AppDimens.spacing),
                descriptionText,
            )
        }

        // This row takes the width left over by the icon group. The status inside it is weighted
        // too, so a long status is squeezed and may overflow, which triggers the column layout.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // "awaiting payment" status gets its own color
            val statusColor =
                if (status?.lowercase(Locale.ROOT) == "ожидает оплаты") {
                    // Lowercasing with Locale.ROOT makes the match ignore letter case. A null
                    // status gives null, which falls through to titleText.
                    toggleBackground
                } else {
                    titleText
                }

            InfoCardTitleText(
                status ?: "",
                Modifier.weight(1f),
                TextAlign.End,
                statusColor,
                onTextLayout,
            )
        }
    }
}

/**
 * Stacks the same icon, code and indicator row above a status row, for when text does not fit in a
 * single row.
 */
@Composable
fun showColumnWay(
    product: String?,
    code: String?,
    status: String?,
    details: Line?,
    inEnable: Boolean,
    titleText: Color,
    descriptionText: Color,
    toggleBackground: Color,
    titleColor: ColorFilter?,
    share: Modifier,
    onTextLayout: (TextLayoutResult) -> Unit,
) {

    Row(modifier = share
        .padding(AppDimens.cardPadding)) {
        // The column fills the card's width, and its minimum size keeps a short card at least as
        // large as the configured icon bounds.
        Column(
            modifier = Modifier
                .weight(1f)
                .height(IntrinsicSize.Min)
                .defaultMinSize(
                    minWidth = AppDimens.minIconWidth,
                    minHeight = AppDimens.minIconHeight
                ),
            verticalArrangement = Arrangement.Center,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                AsyncImageWithCache(
                    product,
                    code,
                    Modifier
                        .size(AppDimens.iconSize)
                        .align(Alignment.CenterVertically),
                    colorFilter = titleColor,
                )

                Spacer(Modifier.width(AppDimens.spacing))

                InfoCardTitleType2Text(
                    code ?: "",
                    Modifier
                        .weight(1f, fill = false)
                        .align(Alignment.CenterVertically),
                    TextAlign.Start,
                    descriptionText,
                    onTextLayout = onTextLayout,
                )

                ShowClickIndicatorIfClickable(
                    details != null && inEnable,
                    Modifier.padding(start = AppDimens.spacing),
                    descriptionText,
                )
            }

            Spacer(Modifier.height(AppDimens.spacing))

            Row(
                modifier = Modifier.weight(1f),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Lines the status up with the text next to the icon
                Spacer(Modifier.width(AppDimens.iconSize + AppDimens.spacing))

                // "awaiting payment" status gets its own color
                val statusColor =
                    if (status?.lowercase(Locale.ROOT) == "ожидает оплаты") {
                        toggleBackground
                    } else {
                        titleText
                    }

                // The status here has no weight and is start-aligned. It still gets onTextLayout,
                // but an overflow here only sets the flag again, which is already true.
                InfoCardTitleText(
                    status ?: "",
                    Modifier,
                    TextAlign.Start,
                    statusColor,
                    onTextLayout,
                )
            }
        }
    }
}
