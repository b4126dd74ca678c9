/*
 * Draws a placeholder for a slider section: a full-width column with horizontal padding holds a
 * centred OfferMediumShimmer and, below it, a PageIndicator, both tinted or styled without real
 * data.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@Composable
fun SliderSectionSimmer(
  modifier: Modifier = Modifier,
  padding: Dp = SECTION_PADDING,
  // Default colour depends on the current theme
  color: Color = if (isDarkTheme()) Color.a() else Color.j(),
) {
  Column(
    modifier = modifier.fillMaxWidth().padding(horizontal = padding),
  ) {
    // Sizing the height to the maximum intrinsic height lets the box take the shimmer's own
    // height, with the shimmer centred inside.
    Box(
      modifier = Modifier.height(IntrinsicSize.Max),
      contentAlignment = Alignment.Center,
    ) {
      OfferMediumShimmer(modifier = modifier.wrapContentSize(), color = color)
    }
    // The indicator spans the full width and is separated from the shimmer by a SPACE_24 top gap.
    PageIndicator(
      ActiveIndicatorStyle,
      InactiveIndicatorStyle,
      Modifier.fillMaxWidth().padding(top = SPACE_24),
    )
  }
}
