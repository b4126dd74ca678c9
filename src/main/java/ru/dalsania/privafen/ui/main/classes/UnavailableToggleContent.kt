/*
 * Draws the switch for showing unavailable classes and mirrors it into the dialog class's shared
 * tipsUnavailableToggled flag. The switch starts from that flag. Each toggle updates the local
 * state and the shared flag, then asks the dialog to recount its filters.
 */
package ru.dalsania.privafen.ui.main.classes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.compose.components.FmSwitchContainer

internal class UnavailableToggleContent(
    private val dialog: ClassesFilterBottomDialog,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Because the value is remembered, a change to the shared flag made elsewhere does not
        // reset a switch already on screen.
        var isUnavailableEnabled by remember { mutableStateOf(ClassesFilterBottomDialog.tipsUnavailableToggled) }
        FmSwitchContainer(
            checked = isUnavailableEnabled,
            textRes = R.string.fragment_filter_classes_show_unavailable,
            action = { checked ->
                isUnavailableEnabled = checked
                ClassesFilterBottomDialog.tipsUnavailableToggled = checked
                dialog.updateFilterCount()
            },
        )
    }
}
