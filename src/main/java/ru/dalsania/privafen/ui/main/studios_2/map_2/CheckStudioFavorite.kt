package ru.dalsania.privafen.ui.main.studios_2.map_2

import ru.privafen.mobile.network.api.models.studios.Studio

/**
 * Toggles favorite state, suspending until the remove or add flow completes.
 */
internal suspend inline fun StudiosMapFragment.checkStudioFavorite(item: Studio) {
    if (item.isFavorite) {
        viewModel.removeFavorite(item).collect { }
    } else {
        viewModel.addFavorite(item).collect { }
    }
}
