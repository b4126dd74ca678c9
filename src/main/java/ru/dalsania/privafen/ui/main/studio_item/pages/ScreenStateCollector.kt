package ru.dalsania.privafen.ui.main.studio_item.pages

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.classes_map.StudioClassesViewModel

/**
 * Passes each by-time result to the screen as its stream state, in the order they are emitted.
 */
internal class ScreenStateCollector(
    private val screen: StudioClassesScreen,
) : FlowCollector<StudioClassesViewModel.ByTimeResult> {
    override suspend fun emit(value: StudioClassesViewModel.ByTimeResult) {
        onScreenState(value)
    }

    private suspend fun onScreenState(state: StudioClassesViewModel.ByTimeResult) {
        screen.applyStreamState(state)
    }
}
