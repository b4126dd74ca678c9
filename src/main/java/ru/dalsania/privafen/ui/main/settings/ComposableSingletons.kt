/*
 * Keeps the settings screen's composables as shared lambda values. The themed root and the
 * elevated bar pass the plain rootScreen and topAppBar lambdas as their content, so they draw the
 * same UI.
 */
package ru.dalsania.privafen.ui.main.settings

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.compose.components.FmTopAppBar
import ru.privafen.common.api.ui.compose.theme.PrivafenTheme

object ComposableSingletons {
    val rootScreen: @Composable () -> Unit = {
        RootScreen()
    }

    /**
     * The theme follows the system dark-mode setting each time this lambda composes.
     */
    val themedRootScreen: @Composable () -> Unit = {
        PrivafenTheme(darkTheme = isSystemInDarkTheme(), content = rootScreen)
    }

    val topAppBar: @Composable () -> Unit = {
        FmTopAppBar(title = R.string.profile_item_settings)
    }

    val elevatedTopAppBar: @Composable () -> Unit = {
        Surface(
            shadowElevation = 4.dp,
            content = topAppBar
        )
    }

    /**
     * Builds a new SettingsScreenViewModel each time this lambda runs, instead of calling
     * RootScreen with no argument.
     */
    val rootScreenWithNewViewModel: @Composable () -> Unit = {
        RootScreen(SettingsScreenViewModel())
    }
}
