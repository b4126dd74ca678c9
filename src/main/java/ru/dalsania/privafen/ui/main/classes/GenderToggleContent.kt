/*
 * Draws a switch tied to the dialog class's shared genderAvailability setting. The switch's first
 * state is read from that shared value. Each toggle writes the new choice back to the shared value
 * and then asks the dialog to recount its active filters.
 */
package ru.dalsania.privafen.ui.main.classes

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import ru.dalsania.privafen.R
import ru.privafen.common.api.ui.compose.components.FmSwitchContainer
import ru.privafen.mobile.network.api.models.personal_filter.GenderAvailability

internal class GenderToggleContent(
    private val dialog: ClassesFilterBottomDialog,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The initial state is kept in remember, so a later change to genderAvailability made
        // elsewhere does not reset a switch already on screen. A null value means the switch
        // starts checked.
        var isGenderAvailabilityAll by remember {
            mutableStateOf(ClassesFilterBottomDialog.genderAvailability == null)
        }
        FmSwitchContainer(
            checked = isGenderAvailabilityAll,
            textRes = R.string.fragment_filter_classes_show_girls_only,
            contained = false,
            action = { checked ->
                isGenderAvailabilityAll = checked
                ClassesFilterBottomDialog.genderAvailability = if (checked) {
                    null
                } else {
                    GenderAvailability.ALL
                }
                dialog.updateFilterCount()
            },
        )
    }
}
