/*
 * Lays out the body of a bottom sheet inside the caller's column. At the top is a row with header
 * text and a round close button, and below it come a title and two full-width buttons. All strings
 * and the three click handlers come from constructor fields, so one instance renders the same
 * sheet on every call. The whole body is skipped when the flags show its inputs are unchanged and
 * the composer allows skipping.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import sid.sdk.auth.R

class BottomSheetContainerLambda(
    val flags: Int,
    val heading: String,
    val description: String,
    val secondaryText: String,
    val headerText: String,
    val onPrimaryClick: () -> Unit,
    val onSecondaryClick: () -> Unit,
    val onDismiss: () -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(
        cardContent: ColumnScope,
        composer: Composer,
        changedFlags: Int,
    ) {
        // Nothing changed since the last composition
        if (changedFlags and 0x51 == 16 && composer.skipping) {
            // Reached only when (changedFlags and 0x51) equals 16, meaning bit 0x10 is set and
            // bits 0x01 and 0x40 are clear, and the composer also reports skipping. For example,
            // 0x10 skips, while 0x11 or 0x50 take the else branch.
            composer.skipToGroupEnd()
        } else {
            // Children are emitted straight into the caller's ColumnScope, so this row, the title
            // and both buttons stack top to bottom in that order.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.Top,
            ) {
                // Weight 1f gives the header all the row width left after the close-button box is
                // measured, which keeps that box at the row's end.
                SheetHeaderText(
                    modifier = Modifier.weight(1f),
                    headerText = headerText,
                )
                Box(
                    modifier =
                        Modifier.padding(
                            top = AppDimens.topPadding,
                            end = AppDimens.horizontalPadding,
                        ),
                    contentAlignment = Alignment.TopEnd,
                ) {
                    // Modifier order matters here: size fixes the box, and clip rounds it before
                    // background paints, so the half-transparent fill follows the rounded corners.
                    // The click handler that calls onDismiss comes last in the chain.
                    Box(
                        modifier =
                            Modifier
                                .size(AppDimens.iconSize)
                                .clip(RoundedCornerShape(AppDimens.cornerRadius))
                                .background(Color.j().copy(alpha = 0.5f))
                                .composed { clickable(onClick = onDismiss) },
                    ) {
                        Image(
                            painter = painterResource(R.drawable.ic_cross),
                            contentDescription = null,
                            modifier = Modifier.fillMaxWidth(),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
            }
            SheetTitleText(heading)
            // The primary button is filled with Color.Primary and labelled with description. Its
            // bottom padding of buttonSpacing adds to the next button's top padding of
            // buttonSpacing, leaving twice that spacing between the two buttons.
            ElkSheetText(
                onClick = onPrimaryClick,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = AppDimens.horizontalPadding,
                            top = AppDimens.primaryButtonTopPadding,
                            end = AppDimens.horizontalPadding,
                            bottom = AppDimens.buttonSpacing,
                        ),
                color = Color.Primary,
                text = description,
            )
            // The secondary button swaps the colour roles: it has a fixed literal fill with
            // Color.Primary as its text colour, and it uses topPadding as the bottom margin that
            // closes the sheet.
            ElkSheetText(
                onClick = onSecondaryClick,
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(
                            start = AppDimens.horizontalPadding,
                            top = AppDimens.buttonSpacing,
                            end = AppDimens.horizontalPadding,
                            bottom = AppDimens.topPadding,
                        ),
                color = Color(0xFFE0FBE1),
                text = secondaryText,
                textColor = Color.Primary,
            )
        }
    }
}
