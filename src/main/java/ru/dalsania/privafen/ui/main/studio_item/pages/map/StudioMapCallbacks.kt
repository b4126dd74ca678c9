package ru.dalsania.privafen.ui.main.studio_item.pages.map

/**
 * A screen that shows one studio on the map: it opens the map at the studio's point and then asks
 * for the user's location at the given zoom.
 */
interface StudioMapCallbacks {
    val defaultZoom: Float

    fun showStudioOnMap()

    fun initMapLocation(zoomLevel: Float)
}
