/*
 * Holds composable lambdas for the settings screen: a top app bar with the settings title, that
 * bar inside a surface with a 4dp shadow, and the root screen.
 */
package ru.dalsania.privafen.ui.main.settings

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.compose.components.FmTopAppBar

internal object SettingsComposables {
    val titleLambda: @Composable () -> Unit = {
        FmTopAppBar(R.string.profile_item_settings)
    }

    val surfaceLambda: @Composable () -> Unit = {
        Surface(shadowElevation = 4.dp, content = titleLambda)
    }

    /**
     * viewModel() returns the instance held by the current owner, so recomposition keeps the same
     * view model.
     */
    val screenLambda: @Composable () -> Unit = {
        RootScreen(viewModel<SettingsScreenViewModel>(), null)
    }
}
