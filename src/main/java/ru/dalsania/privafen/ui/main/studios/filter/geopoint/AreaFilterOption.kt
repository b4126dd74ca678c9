package ru.dalsania.privafen.ui.main.studios.filter.geopoint

import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp

/**
 * Area filter option
 */
object AreaFilterOption : GeoPointFilterOption(
    title = PrivafenApp.context.getString(R.string.filter_area_title),
    ids = listOf(8, 12),
)
