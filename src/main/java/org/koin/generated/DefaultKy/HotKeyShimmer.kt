/*
 * Draws a loading skeleton for a hot key: a rounded square block for the icon over a rounded bar
 * for its label, both shimmering, stacked and centred in one column.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import sid.sdk.ui.utils.extensions.shimmerEffect

@Composable
public fun HotKeyShimmer(modifier: Modifier = Modifier) {
    // Fixing the column width to the icon size makes the label's fillMaxWidth come out exactly as
    // wide as the icon.
    Column(
        modifier = modifier.width(Dimens.hotKeySize),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // icon placeholder
        Box(modifier = Modifier.size(Dimens.hotKeySize).clip(RoundedCornerShape(Dimens.hotKeyCornerRadius)).shimmerEffect())
        // Empty box used only as vertical space between the icon block and the label bar.
        Box(modifier = Modifier.height(Dimens.hotKeyLabelSpacing))
        // label placeholder
        Box(modifier = Modifier.height(Dimens.hotKeyLabelHeight).clip(RoundedCornerShape(Dimens.hotKeyCornerRadius)).shimmerEffect().fillMaxWidth())
    }
}
