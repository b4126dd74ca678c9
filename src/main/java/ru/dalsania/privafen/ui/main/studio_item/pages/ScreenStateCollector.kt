package ru.dalsania.privafen.ui.main.studio_item.pages

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.classes_map.StudioClassesViewModel

/**
 * Passes each by-time result to the screen in the order they are emitted; a next page is appended.
 */
internal class ScreenStateCollector(
    private val screen: StudioClassesFragment,
) : FlowCollector<StudioClassesViewModel.ByTimeResult> {
    override suspend fun emit(value: StudioClassesViewModel.ByTimeResult) {
        onScreenState(value)
    }

    private suspend fun onScreenState(state: StudioClassesViewModel.ByTimeResult) {
        if (state.isNextPage) screen.appendTimeClasses(state.data) else screen.applyTimeData(state.data)
    }
}
