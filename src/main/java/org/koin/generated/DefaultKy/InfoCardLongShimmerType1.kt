/*
 * Draws a loading placeholder for a long info card: a padded full-width row holding two shimmering
 * rounded blocks at opposite ends, followed by a divider.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import sid.sdk.ui.utils.extensions.shimmerEffect

@Composable
fun InfoCardLongShimmerType1(modifier: Modifier = Modifier) {
  Column(
    modifier = modifier
  ) {
    // Absolute.SpaceBetween pins the first group to the left edge and the second block to the
    // right edge whatever the layout direction, so the placeholder does not mirror in
    // right-to-left locales.
    Row(modifier = Modifier.fillMaxWidth().padding(
          start = AppDimens.padding,
          top = AppDimens.padding, end = AppDimens.paddingEnd, bottom = AppDimens.padding
        ), horizontalArrangement = Arrangement.Absolute.SpaceBetween) {
      Row {
        Spacer(modifier = Modifier.height(AppDimens.shimmerHeight).width(AppDimens.shimmerWidth)
              .clip(RoundedCornerShape(AppDimens.cornerRadius)).shimmerEffect())
        // The click indicator is always requested here, beside the first block.
        ShowClickIndicatorIfClickable(true)
      }
      Spacer(modifier = Modifier.height(AppDimens.secondShimmerHeight).width(AppDimens.secondShimmerWidth)
            .clip(RoundedCornerShape(AppDimens.cornerRadius)).shimmerEffect())
    }
    ElementDivider()
  }
}
