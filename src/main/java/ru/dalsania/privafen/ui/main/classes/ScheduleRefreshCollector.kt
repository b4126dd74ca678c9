/*
 * Resets paging and then reloads the schedule on every emission, regardless of its Boolean value.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

internal class ScheduleRefreshCollector(
    private val fragment: ClassesFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        fragment.viewModel.resetPaging()
        fragment.viewModel.reloadSchedule()
    }
}
