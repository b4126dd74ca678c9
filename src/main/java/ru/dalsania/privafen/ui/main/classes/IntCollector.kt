/*
 * Passes each Int that a flow emits to the dialog as the current class-types count.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

private class IntCollector(
    private val dialog: ClassesFilterBottomDialog,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {
        dialog.updateClassTypesCount(value)
    }
}
