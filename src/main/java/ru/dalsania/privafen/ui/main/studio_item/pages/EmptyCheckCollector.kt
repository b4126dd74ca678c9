/*
 * On each emitted Boolean, may reload the class lists by calling resetList and then
 * resetFiltersAndRefresh. The decision rests on adapter contents and elapsed time.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.di.PrivafenApp

internal class EmptyCheckCollector(
    private val screen: StudioClassesScreen,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        checkCacheExpiry(value)
    }

    private suspend fun checkCacheExpiry(value: Boolean) {
        // Nothing happens while the date adapter is empty.
        if (!screen.dateAdapter.isEmpty()) {
            // Data counts as stale once more than ten minutes have passed since the stored time.
            val cacheExpired = PrivafenApp.backgroundedAt?.let { System.currentTimeMillis() - it.toLong() > 600_000L } ?: false
            // Reloads when by-time has no non-discounted classes and either the category adapter
            // reports available classes or the data is expired, and also whenever by-time has
            // them.
            if (!screen.adapterByTime.hasNonDiscountedClasses() &&
                (screen.categoryAdapter?.hasAvailableClasses() == true || cacheExpired)
            ) {
                screen.resetList()
                screen.resetFiltersAndRefresh()
            } else if (screen.adapterByTime.hasNonDiscountedClasses()) {
                screen.resetList()
                screen.resetFiltersAndRefresh()
            }
        }
    }
}
