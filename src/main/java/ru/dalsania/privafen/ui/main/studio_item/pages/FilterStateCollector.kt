/*
 * On every emitted Boolean, true or false, resets the fragment's scroll positions first and then
 * reloads its classes.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import kotlinx.coroutines.flow.FlowCollector

class FilterStateCollector(private val fragment: StudioClassesFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = collect(value)
    fun collect(state: Boolean) {
        fragment.resetScrollPositions()
        fragment.reloadClasses()
    }
}
