/*
 * Calls the view model's onRefresh on every emission and never reads the Boolean, so false
 * refreshes too.
 */
package ru.dalsania.privafen.ui.main.studios_2

import kotlinx.coroutines.flow.FlowCollector

class StudiosRefreshCollector(private val fragment: StudiosFragment_2) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.viewModel.onRefresh()
    }
}
