/*
 * Draws a square, rounded profile image that shows a placeholder until the image loads. A Box
 * stacks three layers: a tinted background, then a placeholder, then the asynchronously loaded
 * image. The placeholder is an avatar icon when there is no placeholder text, and the text
 * otherwise. One remembered flag, set from the image loader's callback, decides whether the
 * placeholder is still drawn.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import sid.sdk.auth.R

@Composable
fun ProfileImageEcom(link: String, modifier: Modifier = Modifier, size: Dp = defaultImageSize, contentDescription: String? = null, cornerRadius: Dp = defaultCornerRadius, contentScale: ContentScale = ContentScale.Crop, alpha: Float = 1f, colorFilter: ColorFilter? = null, iconTint: Color = Color.defaultColor, backgroundColor: Color? = null, placeholderTint: Color? = null, placeholderText: String? = null) {
    // Starts false, and is set only by the onImageLoaded callback below.
    var isImageLoaded by remember { mutableStateOf(false) }

    // Width and height both take size, and the rounded clip also trims the child layers.
    Box(
        modifier = modifier
            .width(size)
            .height(size)
            .clip(RoundedCornerShape(cornerRadius))
    ) {
        // Paints the theme base (dark grey or white) first, then overlays backgroundColor. Without
        // backgroundColor it overlays iconTint at 20% alpha, so the tint always blends over the
        // theme colour.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .background(Color(if (isDarkTheme()) 0xFF333333 else 0xFFFFFFFF))
                .background(backgroundColor ?: iconTint.copy(alpha = 0.2f))
        )

        // The placeholder is drawn only until the image reports that it has loaded
        if (placeholderText == null && !isImageLoaded) {
            // The avatar icon is sized to placeholderInset, not to size, and is tinted with
            // placeholderTint, falling back to iconTint.
            Image(
                painter = painterResource(R.drawable.ic_user_avatar), null, modifier = Modifier
                    .size(placeholderInset)
                    .align(Alignment.Center), colorFilter = ColorFilter.tint(
                    placeholderTint ?: iconTint
                )
            )
        } else if (placeholderText != null && !isImageLoaded) {
            ProfileImageEcomText(
                placeholderText,
                modifier = Modifier.align(Alignment.Center),
                textColor = placeholderTint ?: iconTint,
                color = if (isDeviceScreenScaleChanged()) {
                    lightTextColor
                } else {
                    darkTextColor
                }
            )
        }

        // Placed last, so it is drawn above the placeholder. A failed load passes false, which
        // keeps the placeholder visible.
        AsyncImageWithCache(imagePath = link, contentDescription = contentDescription, modifier = Modifier
            .width(size)
            .height(size), contentScale = contentScale, alpha = alpha, colorFilter = colorFilter, onImageLoaded = { isSuccess -> isImageLoaded = isSuccess })
    }
}
