/*
 * Renders a Material 3 switch in the app's colours, either alone or inside a rounded, padded row
 * with a text label on the left and the switch on the right. Both composables are stateless: they
 * show whatever isChecked they are given and pass each toggle's new value to action. The caller
 * must store that value and recompose with it, or the switch will not move.
 */
package ru.privafen.common.api.ui.compose.components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.privafen.common.api.ui.compose.theme.AppColors
import ru.privafen.common.api.ui.compose.theme.AppShapes
import ru.privafen.common.api.ui.compose.theme.FmTypography

/**
 * Standalone switch. The thumb has one colour in both states and the border always uses the
 * primary colour, so only the track colour shows whether it is on or off.
 */
@Composable
fun FmSwitch(
    isChecked: Boolean = false,
    action: (Boolean) -> Unit
) {
    Switch(
        checked = isChecked,
        onCheckedChange = { action(it) },
        // Empty thumb content keeps the thumb at full size
        thumbContent = {},
        colors = SwitchDefaults.colors(
            checkedThumbColor = AppColors.switchThumb,
            uncheckedThumbColor = AppColors.switchThumb,
            checkedBorderColor = AppColors.primary,
            uncheckedBorderColor = AppColors.primary,
            checkedTrackColor = AppColors.switchTrackChecked,
            uncheckedTrackColor = AppColors.switchTrackUnchecked
        )
    )
}

/**
 * Labelled variant. stringResource is a string resource id resolved during composition, and only
 * the switch reacts to taps, since neither the row nor the label has a click handler.
 */
@Composable
fun FmSwitchContainer(
    isChecked: Boolean = false,
    @StringRes stringResource: Int,
    action: (Boolean) -> Unit
) {
    // Modifier order matters here: the first padding is spacing outside the rounded background,
    // and the second is spacing between the background edge and the content.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .wrapContentHeight(Alignment.CenterVertically)
            .background(AppColors.containerBackground, AppShapes.rounded(16.dp))
            .padding(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    )
    {
        // Weight 1f gives the label all the width the switch leaves over, so long text wraps
        // rather than pushing the switch out of the row.
        Text(
            text = stringResource(stringResource),
            style = FmTypography.bodyLarge,
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
        )
        // Same styling as FmSwitch, repeated inline so that it can sit in this row's scope.
        Switch(
            checked = isChecked,
            onCheckedChange = { action(it) },
            // Empty thumb content keeps the thumb at full size
            thumbContent = {},
            colors = SwitchDefaults.colors(
                checkedThumbColor = AppColors.switchThumb,
                uncheckedThumbColor = AppColors.switchThumb,
                checkedBorderColor = AppColors.primary,
                uncheckedBorderColor = AppColors.primary,
                checkedTrackColor = AppColors.switchTrackChecked,
                uncheckedTrackColor = AppColors.switchTrackUnchecked
            )
        )
    }
}
