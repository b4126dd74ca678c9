/*
 * Draws a loading placeholder for a user info block. It shows two shimmering rounded bars, a
 * title-sized one above a subtitle-sized one, centered horizontally.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import sid.sdk.ui.utils.extensions.shimmerEffect

@Composable
internal fun UserInfoDataBlockShimmer(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier sets the block's size and position, and the column only centers the
    // bars.
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Clipping before shimmerEffect keeps the shimmer inside the rounded corner shape.
        Spacer(
            modifier = Modifier
                .width(AppDimens.userInfoShimmerTitleWidth)
                .height(AppDimens.userInfoShimmerTitleHeight)
                .clip(RoundedCornerShape(AppDimens.shimmerCornerRadius))
                .shimmerEffect()
        )
        // A fixed gap separates the title bar from the subtitle bar.
        Spacer(modifier = Modifier.height(AppDimens.userInfoShimmerSpacing))
        // Uses the same clip-then-shimmer order as the title bar, with subtitle dimensions.
        Spacer(
            modifier = Modifier
                .width(AppDimens.userInfoShimmerSubtitleWidth)
                .height(AppDimens.userInfoShimmerSubtitleHeight)
                .clip(RoundedCornerShape(AppDimens.shimmerCornerRadius))
                .shimmerEffect()
        )
    }
}
