/*
 * Stores composable lambdas as fixed values so the same instances are reused: the plain
 * notification screen, that screen inside PrivafenTheme, and the screen given a newly built
 * NotificationViewModel.
 */
package ru.dalsania.privafen.ui.main.notification

import androidx.compose.runtime.Composable
import ru.privafen.common.api.ui.compose.theme.PrivafenTheme

object ComposableSingletons {
    object NotificationActivityKt {
        val notificationScreenLambda: @Composable () -> Unit = {
            NotificationScreen()
        }
        val themedPreviewLambda: @Composable () -> Unit = {
            PrivafenTheme(content = notificationScreenLambda)
        }
        val viewModelPreviewLambda: @Composable () -> Unit = {
            NotificationScreen(
                viewModel = NotificationViewModel(),
            )
        }
    }

}
