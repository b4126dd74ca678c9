/*
 * Each Int emission, whose value is ignored, first resets paging in the view model and only then
 * asks it to refresh.
 */
package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.studios_2.StudiosFragment_2

class ReloadCollector(private val fragment: StudiosFragment_2) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        fragment.viewModel.resetPage()
        fragment.viewModel.onRefresh()
    }
}
