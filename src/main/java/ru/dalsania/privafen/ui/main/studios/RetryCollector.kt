package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.studios_2.StudiosFragment_2

class RetryCollector(private val fragment: StudiosFragment_2) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Any emission, whatever its value, makes the view model load the studios again.
        fragment.viewModel.onRefresh()
    }
}
