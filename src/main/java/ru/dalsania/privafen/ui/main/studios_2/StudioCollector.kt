/*
 * Sends each emitted Studio to the adapter's updateFavorite, so that studio's row shows its new
 * favorite state.
 */
package ru.dalsania.privafen.ui.main.studios_2

import kotlinx.coroutines.flow.FlowCollector
import ru.privafen.mobile.network.api.models.studios.Studio

class StudioCollector(private val fragment: StudiosFragment_2) : FlowCollector<Studio> {
    override suspend fun emit(value: Studio) {
        fragment.adapter.updateFavorite(value)
    }
}
