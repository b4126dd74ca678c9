/*
 * Shared lambda values for the privacy screen's top bar. elevatedTopAppBar wraps the same
 * topAppBar lambda in a Surface with a 4 dp shadow.
 */
package ru.dalsania.privafen.ui.main.settings.privacy

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.compose.components.FmTopAppBar

object ComposableSingletons {
    val topAppBar: @Composable () -> Unit = {
        FmTopAppBar(title = R.string.profile_item_privacy)
    }

    val elevatedTopAppBar: @Composable () -> Unit = {
        Surface(
            shadowElevation = 4.dp,
            content = topAppBar
        )
    }
}
