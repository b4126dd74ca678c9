package ru.dalsania.privafen.ui.main.studios.filter.geopoint

import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp

/**
 * Metro filter option
 */
object MetroFilterOption : GeoPointFilterOption(
    title = PrivafenApp.context.getString(R.string.filter_metro_title),
    ids = listOf(2),
)
