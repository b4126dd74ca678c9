/*
 * Reacts to each Boolean from a flow, ignoring its value, by deciding whether the studio classes
 * fragment should scroll back to the top and reload.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import kotlinx.coroutines.flow.FlowCollector

import ru.dalsania.privafen.di.PrivafenApp

class AdapterStateCollector(private val fragment: StudioClassesFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = collect(value)
    fun collect(state: Boolean) {
        // A selected date blocks any reload, and a null last update time is never treated as
        // stale.
        if (fragment.dateAdapter.hasSelectedDate()) return
        val lastUpdate = PrivafenApp.prefs.lastUpdateTime()
        // Data older than ten minutes counts as stale
        val isStale = lastUpdate != null && (System.currentTimeMillis() - lastUpdate.toLong()) > 600000L
        // Both branches do the same thing; e.g. an update 660000 ms ago is over 600000, so the
        // fragment reloads even with no incomplete classes.
        when {
            fragment.getAdapterByTime().hasIncompleteClasses() ->
                { fragment.resetScroll(); fragment.reloadData() }
            fragment.categoryAdapter?.hasIncompleteClasses() == true || isStale ->
                { fragment.resetScroll(); fragment.reloadData() }
        }
    }
}
