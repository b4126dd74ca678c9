/*
 * Collects title strings and passes each one unchanged to the screen's selectDate, in the order
 * they are emitted.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import kotlinx.coroutines.flow.FlowCollector

internal class TitleCollector(
    private val screen: StudioClassesFragment,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        onTitleChanged(value)
    }

    private suspend fun onTitleChanged(title: String) {
        screen.selectDate(title)
    }
}
