/*
 * Holds the composable lambdas that build the help screen. supportContentLambda wraps
 * emptyHelpLambda in PrivafenTheme, and surfaceLambda places helpTitleLambda's top bar on a
 * shadowed Surface. Each lambda reads the others only when invoked, so their declaration order
 * does not matter.
 */
package ru.dalsania.privafen.ui.main.more

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.compose.components.FmTopAppBar
import ui.theme.PrivafenTheme

// Composable content blocks shared by the help screen.
object HelpComposables {

    val surfaceLambda: @Composable () -> Unit = {
        Surface(
            shadowElevation = 4.dp,
            content = helpTitleLambda
        )
    }

    /**
     * This is a var, so reassigning it changes what supportContentLambda composes.
     */
    var emptyHelpLambda: @Composable () -> Unit = {
        HelpScreen()
    }

    val helpTitleLambda: @Composable () -> Unit = {
        FmTopAppBar(R.string.frm_more_help)
    }

    val screenLambda: @Composable () -> Unit = {
        HelpScreen(viewModel<HelpViewModel>())
    }

    val supportContentLambda: @Composable () -> Unit = {
        PrivafenTheme(
            content = emptyHelpLambda
        )
    }
}
