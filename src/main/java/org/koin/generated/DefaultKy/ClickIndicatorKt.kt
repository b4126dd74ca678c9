/*
 * Draws a right-arrow icon in the middle of the enclosing Box, sized and tinted by the parameters,
 * but only when clickable is true. When clickable is false, nothing is emitted.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import sid.sdk.auth.R

@Composable
fun BoxScope.ShowClickIndicatorIfClickable(
  clickable: Boolean,
  modifier: Modifier = Modifier,
  // Arrow tint: a lighter grey in the dark theme
  color: Color = Color(if (isDarkTheme()) 0xFF8A8B8C else 0xFF6A7273),
  size: Dp = AppDimens.clickIndicatorSize,
) {
  if (clickable) {
    // The caller's modifier comes first, so size and centre alignment are added after whatever it
    // already carries. The colour filter recolours the whole drawable with the tint.
    Image(
      painter = painterResource(R.drawable.ic_arrow_right),
      contentDescription = "",
      modifier
        .size(size)
        .align(Alignment.Center),
      colorFilter =
        ColorFilter
          .tint(color),
    )
  }
}
