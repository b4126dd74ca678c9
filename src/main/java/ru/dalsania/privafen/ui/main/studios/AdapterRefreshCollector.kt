package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector

class AdapterRefreshCollector(private val fragment: StudiosFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // The emitted value is ignored, so true or false both trigger a full adapter refresh.
        fragment.adapter.notifyDataSetChanged()
    }
}
