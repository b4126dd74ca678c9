package ru.dalsania.privafen.ui.main.settings

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.compose.components.FmTopAppBar
import ru.privafen.common.api.ui.compose.theme.PrivafenTheme

object ComposableSingletons {
    val lambda_1: @Composable () -> Unit = {
        RootScreen()
    }

    /**
     * Theme follows the system dark-mode setting, read each time this lambda composes.
     */
    val lambda_2: @Composable () -> Unit = {
        PrivafenTheme(darkTheme = isSystemInDarkTheme(), content = lambda_1)
    }

    val lambda_3: @Composable () -> Unit = {
        FmTopAppBar(title = R.string.profile_item_settings)
    }

    /**
     * Top bar titled with the settings string, raised on a Surface with a 4.dp shadow.
     */
    val lambda_4: @Composable () -> Unit = {
        Surface(
            shadowElevation = 4.dp,
            content = lambda_3
        )
    }

    val lambda_5: @Composable () -> Unit = {
        RootScreen(SettingsScreenViewModel())
    }
}
