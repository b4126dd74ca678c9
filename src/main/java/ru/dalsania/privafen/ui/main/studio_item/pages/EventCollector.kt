package ru.dalsania.privafen.ui.main.studio_item.pages

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.classes_map.StudioClassesViewModel

/**
 * Passes each by-group result to the screen in the order they are emitted; a next page keeps the
 * list's scroll listener.
 */
internal class EventCollector(
    private val screen: StudioClassesFragment,
) : FlowCollector<StudioClassesViewModel.ByGroupResult> {
    override suspend fun emit(value: StudioClassesViewModel.ByGroupResult) {
        onEvent(value)
    }

    private suspend fun onEvent(event: StudioClassesViewModel.ByGroupResult) {
        screen.applyTypeData(event.data, !event.isNextPage)
    }
}
