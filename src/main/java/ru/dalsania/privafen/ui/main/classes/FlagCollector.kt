/*
 * Tells the dialog its filter changed each time the flow emits a Boolean; the value itself is
 * ignored.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

private class FlagCollector(
    private val dialog: ClassesFilterBottomDialog,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        dialog.onFilterChanged()
    }
}
