package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector

class RetryCollector(private val fragment: StudiosFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Any emission, whatever its value, triggers a retry on the view model.
        fragment.viewModel.retry()
    }
}
