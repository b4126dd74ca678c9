/*
 * Handles a failed studio load by showing the message through the fragment only when
 * withAutoShowFilter is true; the studio argument is never read.
 */
package ru.dalsania.privafen.ui.main.studio_item.pages

import ru.privafen.mobile.network.api.models.studios.Studio

internal class StudioLoadErrorHandler(private val fragment: StudioClassesFragment, private val withAutoShowFilter: Boolean) : (Studio?, String) -> Unit {
    fun onStudioLoadError(studio: Studio?, message: String) {
        if (withAutoShowFilter) fragment.showError(message)
    }
    override fun invoke(studio: Studio?, message: String) = onStudioLoadError(studio, message)
}
