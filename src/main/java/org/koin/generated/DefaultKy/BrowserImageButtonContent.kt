/*
 * Renders a clickable icon button whose content is a drawable resource image, padded, scaled by
 * the given factor and tinted with the icon tint color. The click handler and the caller's
 * modifier go to the button itself, while padding, scale and wrap sizing apply only to the inner
 * image.
 */
package org.koin.generated.DefaultKy

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import sid.sdk.auth.R

@Composable
fun BrowserImageButtonWithoutShadowAndElevation(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    scale: Float,
) {
    IconButton(
        onClick = onClick,
        modifier = modifier,
        content = content@{
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = stringResource(R.string.sid_close_button_desctiption),
                modifier = Modifier
                    .padding(AppDimens.padding)
                    .scale(scale)
                    .wrapContentSize(),

                colorFilter = ColorFilter.tint(Color.iconTint())
            )
        }
    )

}
