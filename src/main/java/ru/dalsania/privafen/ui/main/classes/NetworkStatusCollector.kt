/*
 * Restarts schedule loading with reset paging on any network emission, whatever its value. This
 * happens only when no load is running and either a list is empty or the app stayed in the
 * background too long.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

import ru.dalsania.privafen.di.PrivafenApp

internal class NetworkStatusCollector(
    private val fragment: ClassesFragment,
) : FlowCollector<Boolean> {

    override suspend fun emit(value: Boolean) {
        val loadingState = fragment.loadingState
        val isLoading = loadingState.isLoading()
        val backgroundTime = PrivafenApp.backgroundedAt
        // 600000 ms = 10 minutes
        val timeExpired = backgroundTime != null && System.currentTimeMillis() - backgroundTime > 600000
        // For example, with full lists, no load running and the app backgrounded 11 minutes ago,
        // the schedule reloads.
        val shouldReload = !isLoading && (
            fragment.classesAdapter.isEmpty() ||
                fragment.studiosAdapter.isEmpty() ||
                fragment.studiosAdapter.isEmpty() ||
                timeExpired
            )
        if (shouldReload) {
            fragment.viewModel.resetPaging()
            fragment.viewModel.reloadSchedule()
        }
    }
}
