/*
 * Stores each emitted String as the fragment's title, overwriting the previous value.
 */
package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector

class TitleCollector(private val fragment: StudiosFragment) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        fragment.title = value
    }
}
