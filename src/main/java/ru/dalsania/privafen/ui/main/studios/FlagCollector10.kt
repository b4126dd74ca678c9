/*
 * Stores each emitted Boolean in the fragment's flag10 field, so the field holds the latest value.
 */
package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector

class FlagCollector10(private val fragment: StudiosFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.flag10 = value
    }
}
