package ru.dalsania.privafen.ui.main.maps

import map.MapController

/**
 * A screen that opens the map on a studio's location at zoomLevel and sets the map up once it is
 * ready.
 */
interface MapReadyCallback {
    val zoomLevel: Float

    fun showStudioLocation()

    fun initMap(map: MapController)
}
