/*
 * Refreshes the fragment's top bar on every emitted Boolean; the value itself, true or false, is
 * never read.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import kotlinx.coroutines.flow.FlowCollector

class ReloadCollector(private val fragment: StudioClassesFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = collect(value)
    fun collect(reload: Boolean) { fragment.updateTopBar() }
}
