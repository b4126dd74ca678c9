/*
 * Stores composable lambdas as shared fixed values for the notification settings screen: the bare
 * screen, that screen inside PrivafenTheme, a top app bar titled from a string resource, and that
 * bar placed on a Surface.
 */
package ru.dalsania.privafen.ui.main.notification.settings

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.compose.components.FmTopAppBar
import ru.privafen.common.api.ui.compose.theme.PrivafenTheme

object ComposableSingletons {
    object NotificationSettingsActivityKt {
        val settingsScreenLambda: @Composable () -> Unit = {
            NotificationSettingScreen()
        }
        val themedPreviewLambda: @Composable () -> Unit = {
            PrivafenTheme(content = settingsScreenLambda)
        }
        val appBarLambda: @Composable () -> Unit = {
            FmTopAppBar(title = R.string.screen_notification_settings_title)
        }
        /**
         * Wraps the app bar in a Surface with a 4 dp shadow, reusing appBarLambda as its content
         * instead of building a new lambda.
         */
        val surfaceLambda: @Composable () -> Unit = {
            Surface(
                shadowElevation = 4.dp,
                content = appBarLambda
            )
        }
    }

}
