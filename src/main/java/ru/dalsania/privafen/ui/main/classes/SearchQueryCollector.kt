/*
 * Forwards each emitted search string unchanged to the fragment's onSearchQueryChanged handler.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

internal class SearchQueryCollector(
    private val fragment: ClassesFragment,
) : FlowCollector<String> {

    override suspend fun emit(value: String) {
        fragment.onSearchQueryChanged(value)
    }
}
