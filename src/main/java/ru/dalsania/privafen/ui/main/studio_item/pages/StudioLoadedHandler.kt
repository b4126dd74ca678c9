/*
 * After a studio loads, tells the fragment its trainers are loaded and then, only when
 * withAutoShowFilter is true, opens the instructor filter.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import ru.privafen.mobile.network.api.models.studios.Studio

internal class StudioLoadedHandler(private val fragment: StudioClassesFragment, private val withAutoShowFilter: Boolean) : (Studio) -> Unit {
    fun onStudioLoaded(studio: Studio) {
        fragment.onTrainersLoaded()
        if (withAutoShowFilter) fragment.openInstructorFilter()
    }
    override fun invoke(studio: Studio) = onStudioLoaded(studio)
}
