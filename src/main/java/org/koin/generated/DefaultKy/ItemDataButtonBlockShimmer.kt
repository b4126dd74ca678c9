/*
 * Draws a loading skeleton for a button block: a shimmering rounded bar between two equal gaps,
 * followed by an inset divider, stacked in one column.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import sid.sdk.ui.utils.extensions.shimmerEffect

@Composable
public fun ItemDataButtonBlockShimmer(modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Box(modifier = Modifier.height(Dimens.buttonBlockSpacing))
        // button placeholder
        Box(modifier = Modifier.height(Dimens.buttonHeight).fillMaxWidth().padding(end = Dimens.buttonEndPadding).clip(RoundedCornerShape(Dimens.buttonCornerRadius)).shimmerEffect())
        Box(modifier = Modifier.height(Dimens.buttonBlockSpacing))
        // The divider takes its own start and end insets, separate from the bar's end padding.
        ElementDivider(modifier = Modifier.padding(start = Dimens.dividerStartPadding, end = Dimens.dividerEndPadding))
    }
}
