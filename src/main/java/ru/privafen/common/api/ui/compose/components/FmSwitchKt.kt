/*
 * Builds themed on/off switch rows in Compose: FmSwitch wraps a Material 3 Switch with app colors,
 * and the two container composables place it beside a label, either on a rounded background or
 * with an icon and optional subtitle. No checked state is held here; each composable only passes
 * the requested new value to action, so the caller must update checked for the switch to move.
 */
package ru.privafen.common.api.ui.compose.components

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.modifiers.conditional
import ru.privafen.common.api.ui.compose.theme.AppColors
import ru.privafen.common.api.ui.compose.theme.AppShapes
import ru.privafen.common.api.ui.compose.theme.FmTypography as AppTypography

@Composable
fun FmSwitch(
	checked: Boolean = false,
	checkedColor: Color = AppColors.ColorAccent,
	uncheckedColor: Color = AppColors.BlackEver,
	action: (Boolean) -> Unit
) {
	// Checked colors are fixed theme values; checkedColor only sets the border while unchecked and
	// uncheckedColor the unchecked track. The empty but non-null thumbContent makes Material 3
	// draw the full-size thumb in both states.
	SwitchDefaults.colors(
		checkedThumbColor = AppColors.WhiteEver,
		checkedTrackColor = AppColors.Purple60,
		checkedBorderColor = AppColors.ColorAccent,
		uncheckedThumbColor = AppColors.WhiteEver,
		uncheckedTrackColor = uncheckedColor,
		uncheckedBorderColor = checkedColor,
	).let { colors ->
		Switch(
			checked = checked,
			onCheckedChange = { action(it) },
			thumbContent = {},
			colors = colors,
		)
	}
}

@Composable
fun FmSwitchContainer(
	checked: Boolean = false,
	@StringRes textRes: Int,
	contained: Boolean = true,
	action: (Boolean) -> Unit
) {
	// Modifier order matters: the outer padding stays outside the rounded fill, and the inner
	// padding, applied after background, sits inside it, so the fill covers the label's spacing.
	Row(
		modifier = Modifier
			.padding(
				horizontal = 16.dp,
				vertical = 4.dp,
			)
			.wrapContentHeight(Alignment.CenterVertically)
			.conditional(contained) {
				background(
					color = AppColors.BackgroundBase,
					shape = AppShapes.roundedShape(16.dp),
				)
			}
			.conditional(contained) {
				padding(
					horizontal = 16.dp,
					vertical = 8.dp,
				)
			},
	) {
		Text(
			text = stringResource(id = textRes),
			modifier = Modifier
				.padding(end = 16.dp)
				.weight(1f)
				.align(Alignment.CenterVertically),
			style = AppTypography.textMRegular16Black,
		)
		FmSwitch(
			checked = checked,
			action = action,
		)
	}
}

@Composable
fun FmSwitchContainerWithIcon(
	checked: Boolean = false,
	@StringRes textRes: Int,
	@DrawableRes iconRes: Int,
	iconTint: Color = Color.Unspecified,
	modifier: Modifier = Modifier,
	subtitleRes: Int? = null,
	action: (Boolean) -> Unit
) {
	Row(
		modifier = modifier
			.clickable {
				action(!checked)
			}
			.padding(
				horizontal = 16.dp,
				vertical = 8.dp,
			),
		verticalAlignment = if (subtitleRes == null) {
			Alignment.CenterVertically
		} else {
			Alignment.Top
		}
	) {
		FmIcon(
			painter = painterResource(id = iconRes),
			modifier = Modifier
				.conditional(subtitleRes != null) {
					padding(top = 8.dp)
				}
				.size(24.dp),
			tint = iconTint,
		)
		Column(
			modifier = Modifier
				.weight(1f)
				.padding(horizontal = 8.dp)
				.conditional(subtitleRes != null) {
					padding(top = 8.dp)
				}
				.conditional(subtitleRes == null) {
					align(Alignment.CenterVertically)
				},
			verticalArrangement = Arrangement.Center,
		) {
			Text(
				text = stringResource(id = textRes),
				modifier = Modifier
					.conditional(subtitleRes != null) {
						padding(
							top = 4.dp,
							bottom = 2.dp,
						)
					},
				style = AppTypography.textMRegular16Black,
			)
			subtitleRes?.let {
				Text(
					text = stringResource(id = it),
					style = AppTypography.textSRegular14Grey,
				)
			}
		}
		// The switch itself reports its own new value, so row taps and switch taps both reach
		// action.
		FmSwitch(
			checked = checked,
			action = { action(it) },
		)
	}
}
