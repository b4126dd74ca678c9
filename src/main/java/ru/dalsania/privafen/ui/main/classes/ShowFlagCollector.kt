/*
 * Calls the dialog's onFilterChanged for every Boolean that the flow emits, whether it is true or
 * false.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

private class ShowFlagCollector(
    private val dialog: ClassesFilterBottomDialog,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        dialog.onFilterChanged()
    }
}
