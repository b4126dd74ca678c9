/*
 * Holds fixed composable lambdas for the next and past bookings screens. In each group, lambda1
 * draws the screen, lambda2 wraps it in AppTheme, and lambda3 renders snackbars. Only the
 * next-bookings group adds a progress indicator.
 */
package ru.dalsania.privafen.ui.main.profile.bookings

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import ru.privafen.common.api.ui.compose.base.showProgressDumbbell
import ru.privafen.common.api.ui.compose.theme.AppColors
import ru.privafen.common.api.ui.compose.theme.AppTheme

@Suppress("UnnecessaryLambdaCreation", "ktlint:standard:function-naming")
internal object ComposableSingletons {
    internal object BookingsNextActivityKt {
        val lambda1: @Composable () -> Unit = { BookingsNextScreen() }
        /**
         * lambda1 is read from the object each time lambda2 runs, so the theme always wraps this
         * group's screen.
         */
        val lambda2: @Composable () -> Unit = { AppTheme(content = lambda1) }
        /**
         * Passes the host's SnackbarData through unchanged and sets only containerColor, so both
         * screens' snackbars share one colour.
         */
        val lambda3: @Composable (SnackbarData) -> Unit = { snackbarData ->
            Snackbar(
                snackbarData = snackbarData,
                containerColor = AppColors.snackbarContainer
            )
        }
        /**
         * Shows showProgressDumbbell and nothing else.
         */
        val lambda4: @Composable () -> Unit = { showProgressDumbbell() }
    }

    internal object BookingsPastActivityKt {
        val lambda1: @Composable () -> Unit = { BookingsPastScreen() }
        val lambda2: @Composable () -> Unit = { AppTheme(content = lambda1) }
        val lambda3: @Composable (SnackbarData) -> Unit = { snackbarData ->
            Snackbar(
                snackbarData = snackbarData,
                containerColor = AppColors.snackbarContainer
            )
        }
    }
}
