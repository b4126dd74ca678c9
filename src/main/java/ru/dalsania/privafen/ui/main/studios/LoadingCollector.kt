package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector

class LoadingCollector(private val fragment: StudiosFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Copies the latest loading flag onto the fragment.
        fragment.isLoading  = value
    }
}
