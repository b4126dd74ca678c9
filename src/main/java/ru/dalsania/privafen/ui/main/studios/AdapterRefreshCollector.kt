/*
 * Reacts to every Boolean emission, ignoring its value, by telling the fragment's adapter that its
 * whole data set changed.
 */
package ru.dalsania.privafen.ui.main.studios

import kotlinx.coroutines.flow.FlowCollector
import ru.dalsania.privafen.ui.main.studios_2.StudiosFragment_2

class AdapterRefreshCollector(private val fragment: StudiosFragment_2) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        fragment.adapter.notifyDataSetChanged()
    }
}
