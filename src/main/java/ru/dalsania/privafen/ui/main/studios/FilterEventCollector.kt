package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector

class FilterEventCollector(private val fragment: StudiosFragment) : FlowCollector<StudiosViewModel.FilterEvent> {
    override suspend fun emit(value: StudiosViewModel.FilterEvent) {
        // Hands each filter event back to the view model unchanged.
        fragment.viewModel.handleEvent(value)
    }
}
