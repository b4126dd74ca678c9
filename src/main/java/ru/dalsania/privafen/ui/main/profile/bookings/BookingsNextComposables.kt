/*
 * Collects composable lambdas around BookingNextScreen: a themed wrapper, the bare screen, a
 * snackbar with a fixed container color and a progress indicator.
 */
package ru.dalsania.privafen.ui.main.profile.bookings

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import ru.privafen.common.api.ui.compose.base.ShowProgressDumbbell
import ui.theme.PrivafenTheme
import ru.privafen.common.api.ui.compose.theme.FmComposeColors

internal object BookingsNextComposables {
    /**
     * The screen property is read only when this lambda runs, after the object has finished
     * initializing, so it can be used above its declaration.
     */
    val themedScreen: @Composable () -> Unit = {
        PrivafenTheme(content = screen)
    }

    val screen: @Composable () -> Unit = {
        BookingNextScreen()
    }

    val snackbar: @Composable (SnackbarData) -> Unit = {
        Snackbar(it, containerColor = FmComposeColors.snackbarBackground)
    }

    val progress: @Composable () -> Unit = {
        ShowProgressDumbbell()
    }
}
