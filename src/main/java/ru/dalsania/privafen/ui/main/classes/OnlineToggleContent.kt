/*
 * Draws the online switch and keeps it in step with the dialog class's shared tipsOnlineToggled
 * flag. The switch starts from that flag. Each toggle updates both the local switch state and the
 * shared flag, then asks the dialog to recount its filters.
 */
package ru.dalsania.privafen.ui.main.classes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.compose.components.FmSwitchContainer

internal class OnlineToggleContent(
    private val dialog: ClassesFilterBottomDialog,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Because the value is remembered, the shared flag is read only on first composition and
        // not on later recompositions.
        var isOnlineEnabled by remember { mutableStateOf(ClassesFilterBottomDialog.tipsOnlineToggled) }
        FmSwitchContainer(
            checked = isOnlineEnabled,
            textRes = R.string.fragment_filter_classes_online,
            action = { checked ->
                isOnlineEnabled = checked
                ClassesFilterBottomDialog.tipsOnlineToggled = checked
                dialog.updateFilterCount()
            },
        )
    }
}
