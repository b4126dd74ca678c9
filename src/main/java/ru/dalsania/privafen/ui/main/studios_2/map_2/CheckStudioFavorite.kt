/*
 * Toggles a studio's favourite state through the view model, collecting the returned flow to
 * completion and ignoring its values.
 */
package ru.dalsania.privafen.ui.main.studios_2.map_2

import ru.privafen.mobile.network.api.models.studios.Studio

internal suspend inline fun StudiosMapFragment.sendStudioFavorite(item: Studio) {
    if (item.isFavorite) {
        viewModel.removeFromFavorites(item).collect { }
    } else {
        viewModel.addToFavorites(item).collect { }
    }
}
