/*
 * Resets the fragment's filter UI on every emission and ignores the emitted Boolean value.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

internal class ClearCollector(
    private val fragment: ClassesFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.resetFilterUi()
    }
}
