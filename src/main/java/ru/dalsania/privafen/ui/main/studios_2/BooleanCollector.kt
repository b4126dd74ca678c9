/*
 * Forwards each emitted Boolean to the fragment's handleBoolean and returns its result.
 */
package ru.dalsania.privafen.ui.main.studios_2

import kotlinx.coroutines.flow.FlowCollector

class BooleanCollector(private val fragment: StudiosFragment_2) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = fragment.handleBoolean(value)
}
