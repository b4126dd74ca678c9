/*
 * Collects composable lambdas around BookingPastScreen: a themed wrapper that passes the bare
 * screen lambda as PrivafenTheme content, and a snackbar with a fixed container color.
 */
package ru.dalsania.privafen.ui.main.profile.bookings

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import ui.theme.PrivafenTheme
import ru.privafen.common.api.ui.compose.theme.FmComposeColors

internal object BookingsPastComposables {
    val themedScreen: @Composable () -> Unit = {
        PrivafenTheme(content = screen)
    }

    val screen: @Composable () -> Unit = {
        BookingPastScreen()
    }

    val snackbar: @Composable (SnackbarData) -> Unit = {
        Snackbar(it, containerColor = FmComposeColors.snackbarBackground)
    }
}
