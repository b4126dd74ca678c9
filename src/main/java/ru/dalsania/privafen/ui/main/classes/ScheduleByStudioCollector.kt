/*
 * Renders each grouped-by-studio schedule emission through the fragment, while the default layout
 * arrives through ViewStateCollector.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleByStudioCollector(
    private val fragment: ClassesFragment,
) : FlowCollector<ClassesViewModel.ScheduleGroupByStudioData> {

    override suspend fun emit(value: ClassesViewModel.ScheduleGroupByStudioData) {
        fragment.renderScheduleByStudio(value)
    }
}
