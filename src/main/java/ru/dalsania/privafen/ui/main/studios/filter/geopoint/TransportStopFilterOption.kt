package ru.dalsania.privafen.ui.main.studios.filter.geopoint

import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp

/**
 * Transport stop filter option
 */
object TransportStopFilterOption : GeoPointFilterOption(
    title = PrivafenApp.context.getString(R.string.filter_transport_stop_title),
    ids = listOf(1),
)
