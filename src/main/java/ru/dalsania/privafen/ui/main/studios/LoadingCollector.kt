package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.studios_2.StudiosFragment_2

class LoadingCollector(private val fragment: StudiosFragment_2) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // Shows or hides the fragment's loading indicator after the latest loading flag.
        if (value) fragment.showLoading() else fragment.hideLoading()
    }
}
