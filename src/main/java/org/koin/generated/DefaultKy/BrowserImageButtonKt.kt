/*
 * Draws a fixed-size, rounded, clickable surface holding one theme-tinted drawable, used as a
 * browser-style close or back button. Callers choose the drawable and may rotate it.
 */
package org.koin.generated.DefaultKy

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import sid.sdk.auth.R

@Composable
fun BrowserImageButtonWithoutShadowAndElevation(
    modifier: Modifier = Modifier,
    contentColor: Float = 0.0f,
    @DrawableRes imageRes: Int = R.drawable.ic_cross_black,
    onClick: () -> Unit,
) {
    Surface(
        onClick = onClick,
        modifier = modifier
            .semantics {
                // Gives the whole surface the Button role for accessibility, since the icon inside
                // clears its own semantics.
                this.role = Role.Button
            }
            .size(AppDimens.browserButtonSize),
        shape = RoundedCornerShape(AppDimens.browserButtonCornerRadius),
        color = Color.CloseButtonWebView,
    ) {
        // Padding of AppDimens.x_double inside the fixed-size surface leaves room around the
        // centered icon.
        Row(
            modifier = Modifier.padding(AppDimens.x_double),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The contentColor argument is passed to rotate, so it acts as an angle in degrees,
            // and the default 0 leaves the icon upright. The tint is white in dark theme and black
            // otherwise, and the cleared semantics mean screen readers hear only the surface's
            // role.
            Image(
                modifier = Modifier
                    .rotate(contentColor)
                    .clearAndSetSemantics {}
                    .size(AppDimens.browserButtonIconSize),
                painter = painterResource(imageRes),
                contentDescription = null,
                colorFilter = ColorFilter.tint(color = if (ThemeColorMode.isDarkTheme()) white else black)
            )
        }
    }
}
