package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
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

/**
 * Profile image composable with async loading over a placeholder.
 *
 * While loading has not failed, shows [text] if provided, otherwise the default person icon.
 * The image is loaded asynchronously on top.
 * The background adapts to light/dark theme.
 *
 * @param link URL of the image to load
 * @param modifier Modifier to be applied to the image container
 * @param size Size of the avatar (default: [AppDimens.avatarSize])
 * @param contentDescription Accessibility description
 * @param cornerRadius Corner radius (default: [AppDimens.cornerRadius])
 * @param contentScale Scaling mode
 * @param alpha Image transparency
 * @param colorFilter Color filter for tinting
 * @param backgroundColor Color for background tint and placeholder
 * @param text Optional text to display as avatar content
 */
@Composable
public fun ProfileImage(
    link: String,
    modifier: Modifier = Modifier,
    size: Dp = AppDimens.avatarSize,
    contentDescription: String? = null,
    cornerRadius: Dp = AppDimens.cornerRadius,
    contentScale: ContentScale = ContentScale.Crop,
    alpha: Float = 1f,
    colorFilter: ColorFilter? = null,
    backgroundColor: Color = Color.avatarTint,
    text: String? = null,
) {
    // Not keyed on link, so once onError sets it, it stays true while this call site remains
    // composed, even if link changes.
    var hasError by remember { mutableStateOf(false) }
    // The same colour with its alpha replaced by 0.2, whatever alpha backgroundColor had.
    val placeholderColor = backgroundColor.copy(alpha = 0.2f)

    // Clipping here rounds every layer inside, including the loaded image.
    Box(
        modifier = modifier
            .width(size)
            .height(size)
            .clip(RoundedCornerShape(cornerRadius)),
    ) {
        // Background with subtle tint
        val bgColor =
            if (isDarkTheme()) {
                Color(0xFF333333)
            } else {
                Color(0xFFFFFFFF)
            }

        // Two backgrounds are stacked: the opaque theme colour first, then the translucent tint
        // drawn over it.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .fillMaxHeight()
                    .background(bgColor)
                    .background(placeholderColor),
        )

        // Default avatar or text while loading has not failed
        if (text == null && !hasError) {
            // Tinted with backgroundColor at its own alpha, so the icon is stronger than the 0.2
            // tint behind it.
            Image(
                painter = painterResource(R.drawable.ic_user_avatar),
                contentDescription = null,
                modifier = Modifier.wrapContentWidth().wrapContentHeight().align(Alignment.Center),
                colorFilter = ColorFilter.tint(backgroundColor),
            )
        } else if (text != null && !hasError) {
            // After an error neither the icon nor the text is shown; only the background remains.
            ProfileImageText(text, Modifier.align(Alignment.Center), backgroundColor)
        }

        // Load image asynchronously on top
        AsyncImageWithCache(
            url = link,
            modifier = Modifier.width(size).height(size),
            contentDescription = contentDescription,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter,
            onError = { hasError = true },
        )
    }
}
