/*
 * Draws one horizontal row for a phone number: an optional remote icon followed by a spacer, the
 * text ellipsized in the remaining width, and a tinted right arrow. The row is clickable only when
 * both onClick and trailingIcon are given, and a click hands trailingIcon back to onClick. The
 * arrow also needs isClickable, so a row can accept clicks while hiding the arrow.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import sid.sdk.auth.R

@Composable
fun UserInfoTextPhoneType2(
    textPhone: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    icon: String? = null,
    isClickable: Boolean = true,
    trailingIcon: TrailingIcon? = null,
    onClick: ((TrailingIcon) -> Unit)? = null
) {
    // IntrinsicSize.Max sets the row's height to the tallest child's intrinsic height, so the icon
    // and arrow centre vertically against the text.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .composed {
                // If either onClick or trailingIcon is null, the bare Modifier is returned and no
                // click handling is added.
                if (onClick != null && trailingIcon != null) {
                    clickable {
                        onClick(trailingIcon)
                    }
                } else {
                    Modifier
                }
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (icon != null) {
            AsyncImageWithCache(
                url = icon,
                modifier = Modifier
                    .width(AppDimens.iconWidth)
                    .height(AppDimens.iconHeight),
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.size(AppDimens.spacerWidth))
        }

        // The caller's color is used only when trailingIcon is set, and Color.defaultColor is used
        // otherwise. weight(1f) gives the text whatever width the icon and arrow leave.
        UserInfoType2Text(
            text = textPhone,
            color = if (trailingIcon != null) color else Color.defaultColor,
            modifier = Modifier.weight(1f),
            overflow = TextOverflow.Ellipsis,
            fontSize = AppDimens.textSize,
        )

        if (onClick != null && trailingIcon != null && isClickable) {
            Image(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = stringResource(R.string.sid_user_info_image_description),
                modifier = Modifier.size(AppDimens.arrowWidth),
                colorFilter = ColorFilter.tint(color)
            )
        }
    }
}
