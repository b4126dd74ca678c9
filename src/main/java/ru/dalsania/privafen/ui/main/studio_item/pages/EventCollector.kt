package ru.dalsania.privafen.ui.main.studio_item.pages

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.classes_map.StudioClassesViewModel

/**
 * Passes each by-group result to the screen as its data state, in the order they are emitted.
 */
internal class EventCollector(
    private val screen: StudioClassesScreen,
) : FlowCollector<StudioClassesViewModel.ByGroupResult> {
    override suspend fun emit(value: StudioClassesViewModel.ByGroupResult) {
        onEvent(value)
    }

    private suspend fun onEvent(event: StudioClassesViewModel.ByGroupResult) {
        screen.applyDataState(event)
    }
}
