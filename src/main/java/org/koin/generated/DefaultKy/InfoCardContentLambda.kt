/*
 * Lays out an info card's body. A row holds an optional image and either a status block or action
 * buttons, and an optional status text and an optional subtitle text sit below it. Two remembered
 * flags drive the layout. isImageError hides the image and is recomputed whenever title changes.
 * isInfoVisible is set through the status block's callback; it swaps the row to action buttons and
 * reveals the status text. The spacing above the lower texts depends on both flags.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.Dp

@Composable
fun ColumnScope.InfoCardContentLambda(
    title: String?,
    subtitle: String?,
    status: String?,
    currentColor: Color,
    defaultColor: Color,
    colorFilter: ColorFilter?,
    onClick: () -> Unit,
    state: Click,
    isDialogMode: Boolean
) {
    Column(
        modifier = Modifier
            .padding(
                start = AppDimens.cardPadding,
                top = AppDimens.cardPadding,
                end = AppDimens.cardEndPadding,
                bottom = AppDimens.cardPadding
            )
    ) {
        // Starts true when title is null or blank, so no image load is tried; title is also the
        // image model, and a new title resets the flag.
        val isImageError: MutableState<Boolean> =
            remember(title) { mutableStateOf(title.isNullOrBlank()) }
        // Not keyed, so it keeps its value across recompositions; only the StatusContent callback
        // changes it.
        val isInfoVisible: MutableState<Boolean> =
            remember { mutableStateOf(false) }
        // With a non-blank subtitle the row content aligns to the top; otherwise it is centred
        // vertically.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .fillMaxWidth()
                .heightIn(min = AppDimens.rowMinHeight),
            verticalAlignment = if (!subtitle.isNullOrBlank()) {
                Alignment.Top
            } else {
                Alignment.CenterVertically
            }
        ) {
            // A load failure sets isImageError, which drops the image on the next recomposition
            // and changes both spacings below.
            if (isImageError.value.not()) {
                InfoCardLoadingImage(
                    model = title,
                    contentDescription = status,
                    modifier = Modifier
                        .height(AppDimens.imageSize)
                        .widthIn(min = AppDimens.imageSize),
                    onError = { isImageError.value = true },
                    alignment = Alignment.CenterStart,
                    colorFilter = colorFilter
                )
            }

            if (isInfoVisible.value) {
                // Keyed on Unit, so onClick runs once each time this branch enters composition,
                // not on every recomposition.
                LaunchedEffect(Unit) { onClick() }
                // The action buttons always get defaultColor, never currentColor.
                InfoCardActions.ActionButtons(
                    state = state,
                    currentColor = defaultColor,
                    isDialogMode = isDialogMode
                )
            } else {
                // The callback stores the Boolean it receives in isInfoVisible; passing true
                // switches this row to the action buttons.
                InfoCardActions.StatusContent(
                    status = status,
                    state = state,
                    currentColor = currentColor,
                    defaultColor = defaultColor,
                    isDialogMode = isDialogMode,
                    isImageError = isImageError.value,
                    onClick = { isInfoVisible.value = it }
                )
            }
        }

        // Renders only when status is non-null and isInfoVisible is true.
        status?.takeIf { isInfoVisible.value }?.let {
            // Compact spacing when an image is shown, statusSpacing when the image failed or was
            // skipped; recomputed when isImageError changes.
            val statusSpacing: MutableState<Dp> = remember(isImageError.value) {
                mutableStateOf(
                    if (!isImageError.value) AppDimens.compactSpacing else AppDimens.statusSpacing
                )
            }
            Spacer(
                modifier = Modifier.height(statusSpacing.value)
            )
            // The text keeps currentColor only when its lowercase form equals the fixed status
            // phrase; any other text gets defaultColor.
            InfoCardType4TitleText(
                text = it,
                currentColor = if (it.lowercase() == "ожидает оплаты") {
                    currentColor
                } else {
                    defaultColor
                }
            )
        }
        // Compact only when the info is visible and the image is missing; for example,
        // isInfoVisible true with isImageError false still gives subtitleSpacing.
        val subtitleSpacing: MutableState<Dp> = remember(isInfoVisible.value, isImageError.value) {
            mutableStateOf(
                if (isInfoVisible.value && isImageError.value) {
                    AppDimens.compactSpacing
                } else {
                    AppDimens.subtitleSpacing
                }
            )
        }
        // Skipped only for a null subtitle; an empty string still adds the spacer and the text.
        subtitle?.let {
            Spacer(
                modifier = Modifier.height(subtitleSpacing.value)
            )
            InfoCardLongType4DescriptionText(
                text = it,
                currentColor = if (it.lowercase() == "ожидает оплаты") {
                    currentColor
                } else {
                    defaultColor
                }
            )
        }
    }
}
