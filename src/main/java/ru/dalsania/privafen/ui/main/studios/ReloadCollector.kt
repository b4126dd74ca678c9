package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector

class ReloadCollector(private val fragment: StudiosFragment) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // The emitted number is ignored, and every emission resets the view model and then
        // refreshes it.
        fragment.viewModel.reset()
        fragment.viewModel.refresh()
    }
}
