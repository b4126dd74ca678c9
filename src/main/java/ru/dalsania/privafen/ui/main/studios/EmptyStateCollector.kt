package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.studios_2.StudiosFragment_2

class EmptyStateCollector(private val fragment: StudiosFragment_2) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Copies the latest empty-state flag onto the fragment's adapter.
        fragment.adapter.setEmptyState(value)
    }
}
