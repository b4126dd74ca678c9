/*
 * Draws the loading placeholder for a list section. A header row holds two rounded shimmer blocks,
 * followed by a vertical gap of Dimens.shimmerSpacing. Below that, three
 * ItemDataButtonBlockShimmer placeholders are stacked in a column. The header sizes, gap and
 * corner radius all come from Dimens.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import sid.sdk.ui.utils.extensions.shimmerEffect

/**
 * Shimmer-загрузка для элемента списка
 */
@Composable
fun ListSectionShimmer(modifier: Modifier = Modifier) {
    // In the first block, the end padding comes after the fixed width and before clip and
    // shimmerEffect. The shimmer therefore fills the width minus shimmerSpacing, and the padding
    // forms the gap to the second block. Putting the padding before width would instead widen the
    // row by that spacing.
    return Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        content = {
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Absolute.Left, content = {
                Spacer(modifier = Modifier.height(Dimens.firstShimmerHeight).width(Dimens.firstShimmerWidth).padding(end = Dimens.shimmerSpacing).clip(shape = RoundedCornerShape(Dimens.shimmerCornerRadius)).shimmerEffect())
                Spacer(modifier = Modifier.height(Dimens.secondShimmerHeight).width(Dimens.secondShimmerWidth).clip(shape = RoundedCornerShape(Dimens.shimmerCornerRadius)).shimmerEffect())
            })
            Spacer(modifier = Modifier.height(Dimens.shimmerSpacing))
            Column(modifier = Modifier, horizontalAlignment = Alignment.Start, verticalArrangement = Arrangement.Top, content = {
                ItemDataButtonBlockShimmer()
                ItemDataButtonBlockShimmer()
                ItemDataButtonBlockShimmer()
            })
        }
    )
}
