/*
 * Wraps each emitted Studio in a one-element list and adds it to the fragment's adapter through
 * addStudios, one call per emission.
 */
package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.studios_2.StudiosFragment_2
import ru.privafen.mobile.network.api.models.studios.Studio

class StudioCollector(private val fragment: StudiosFragment_2) : FlowCollector<Studio> {
    override suspend fun emit(value: Studio) {
        fragment.adapter.addStudios(listOf(value))
    }
}
