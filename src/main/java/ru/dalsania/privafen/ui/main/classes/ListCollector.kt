/*
 * Hands each non-null list that a flow emits, together with the dialog, to the class-level
 * onStudiosChanged. Null emissions are skipped.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

private class ListCollector(
    private val dialog: ClassesFilterBottomDialog,
) : FlowCollector<List<Any>?> {

    override suspend fun emit(value: List<Any>?) {
        value?.let { ClassesFilterBottomDialog.onStudiosChanged(dialog, newStudios = it) }
    }
}
