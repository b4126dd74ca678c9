package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector

class EmptyStateCollector(private val fragment: StudiosFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Copies the latest empty-state flag onto the fragment.
        fragment.isEmpty = value
    }
}
