/*
 * Copies a studio's favorite flag into the studios list and redraws each adapter row that is a
 * Studio with the same id.
 */
package ru.dalsania.privafen.ui.main.classes

import kotlinx.coroutines.flow.FlowCollector

import ru.privafen.mobile.network.api.models.studios.Studio

internal class StudioFavoriteCollector(
    private val fragment: ClassesFragment,
) : FlowCollector<Studio> {

    override suspend fun emit(value: Studio) {
        val items = fragment.studiosAdapter.getItems()
        // The loop does not stop at a match, so rows with a duplicate id are all updated, and
        // other row types are skipped.
        for ((index, item) in items.withIndex()) {
            val studioItem = item as? Studio
            if (studioItem != null && studioItem.id == value.id) {
                studioItem.isFavorite = value.isFavorite
                fragment.studiosAdapter.notifyItemChanged(index)
            }
        }
    }
}
