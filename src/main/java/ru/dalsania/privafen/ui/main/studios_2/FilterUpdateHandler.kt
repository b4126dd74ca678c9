/*
 * Redraws the UI and filter count for a filter update, and passes the update to the view model
 * only when not paused.
 */
package ru.dalsania.privafen.ui.main.studios_2

import ru.dalsania.privafen.data.filter.FilterUpdateActionData

suspend fun StudiosFragment_2.handleFilterUpdate(data: FilterUpdateActionData) {
    updateUi()
    updateFilterCount(viewModel.getFilterSize())
    if (!isPaused) viewModel.onFilterUpdated(data)
}
