package ru.dalsania.privafen.ui.main.studios.filter.geopoint

import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp

/**
 * Region filter option
 */
object RegionFilterOption : GeoPointFilterOption(
    title = PrivafenApp.context.getString(R.string.filter_region_title),
    ids = listOf(4, 6, 10),
)
