/*
 * Exposes studio-screen opening as a function value. Both invoke and openStudioItem pass the
 * studio to openStudioItemScreen.
 */
package ru.dalsania.privafen.ui.main.classes

import ru.privafen.mobile.network.api.models.studios.Studio

internal class OpenStudioItemAction(
    private val fragment: ClassesFragment,
) : (Studio) -> Unit {

    override fun invoke(studio: Studio) {
        openStudioItem(studio)
    }

    fun openStudioItem(studio: Studio) {
        fragment.openStudioItemScreen(studio)
    }
}
