/*
 * Destructures each StudiosData emission into its first two components and hands them to the
 * fragment's two-argument handleState.
 */
package ru.dalsania.privafen.ui.main.studios_2

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.studios.StudiosViewModel

class StudiosStateCollector(private val fragment: StudiosFragment_2) : FlowCollector<StudiosViewModel.StudiosData> {
    override suspend fun emit(value: StudiosViewModel.StudiosData) {
        val (first, second) = value
        fragment.handleState(first, second)
    }
}
