/*
 * Draws a loading placeholder: a circular shimmering avatar, then a gap, then a column taking the
 * remaining width with two rounded shimmering bars one above the other. Every size comes from
 * AppDimens.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import sid.sdk.ui.utils.extensions.shimmerEffect

@Composable
fun UserInfoMiniShimmerType1(
	modifier: Modifier = Modifier,
) {
	Column(modifier = modifier) {
		Row {
			// Clipping before shimmerEffect keeps the effect inside the circle.
			Spacer(
				modifier = Modifier
					.size(AppDimens.shimmerAvatarSize)
					.clip(CircleShape)
					.shimmerEffect(),
			)
			// This spacer is square, so the gap equals shimmerTitleHeight horizontally.
			Spacer(modifier = Modifier.size(AppDimens.shimmerTitleHeight))
			Column(modifier = Modifier.weight(1.0f)) {
				// Despite its name, this sets both the width and the height of the first bar.
				val height = Modifier
					.width(AppDimens.shimmerSubtitleWidth)
					.height(AppDimens.shimmerSubtitleHeight)
				// Both bars share this corner radius.
				val cornerRadius = AppDimens.shimmerCornerRadius
				Spacer(
					modifier = height
						.clip(RoundedCornerShape(cornerRadius))
						.shimmerEffect(),
				)
				Spacer(modifier = Modifier.size(AppDimens.shimmerLineHeight))
				Spacer(
					modifier = Modifier
						.width(AppDimens.shimmerIconWidth)
						.height(AppDimens.shimmerIconHeight)
						.clip(RoundedCornerShape(cornerRadius))
						.shimmerEffect(),
				)
			}
		}
	}
}
