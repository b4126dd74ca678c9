/*
 * On each refresh flag, clears the list with resetList and then calls resetFiltersAndRefresh, in
 * the same way for true and false.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import kotlinx.coroutines.flow.FlowCollector

internal class RefreshCollector(
    private val screen: StudioClassesScreen,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        onRefreshChanged(value)
    }

    private suspend fun onRefreshChanged(refreshing: Boolean) {
        screen.resetList()
        screen.resetFiltersAndRefresh()
    }
}
