package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

internal class ReloadCollector(
    private val fragment: ClassesFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        // Unlike ScheduleRefreshCollector, this also resets the filter UI before reloading.
        fragment.resetFilterUi()
        fragment.viewModel.resetPaging()
        fragment.viewModel.reloadSchedule()
    }
}
