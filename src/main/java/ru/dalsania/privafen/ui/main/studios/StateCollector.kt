/*
 * Unpacks each view state into its selected list and its full value list, then hands both to the
 * fragment's showState.
 */
package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector

class StateCollector(private val fragment: StudiosFragment) : FlowCollector<StudiosViewModel.ViewState> {
    override suspend fun emit(value: StudiosViewModel.ViewState) {
        fragment.showState(value.selectedList, value.allValues)
    }
}
