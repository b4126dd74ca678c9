package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

internal class ViewStateCollector(
    private val fragment: ClassesFragment,
) : FlowCollector<ClassesViewModel.ScheduleDefaultData> {

    /**
     * Renders the default schedule layout; the grouped-by-studio layout goes to ScheduleByStudioCollector.
     */
    override suspend fun emit(value: ClassesViewModel.ScheduleDefaultData) {
        fragment.renderSchedule(value)
    }
}
