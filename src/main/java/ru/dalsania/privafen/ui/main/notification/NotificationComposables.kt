/*
 * Holds the composable lambdas for the notification screen; PreviewLambda nests ScreenLambda
 * inside PrivafenTheme.
 */
package ru.dalsania.privafen.ui.main.notification

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import ui.theme.PrivafenTheme

object NotificationComposables {
    // Notification screen wrapped in the app theme
    val PreviewLambda: @Composable () -> Unit = {
        PrivafenTheme(content = ScreenLambda)
    }

    val ScreenLambda: @Composable () -> Unit = {
        NotificationScreen()
    }

    /**
     * Unlike ScreenLambda, passes in a NotificationViewModel from viewModel(), so the instance is
     * scoped to the current ViewModelStoreOwner.
     */
    val ViewModelLambda: @Composable () -> Unit = {
        NotificationScreen(viewModel<NotificationViewModel>())
    }
}
