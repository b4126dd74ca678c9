package mapui

import map.MapController

/**
 * A screen that hosts an FmMapView: it starts the map, wires the map once it is ready, and moves
 * the camera to the user's location at its zoom.
 */
interface MapReadyListener {
    fun getZoom(): Float

    fun initMap()

    fun onMapInit(map: MapController)

    fun moveToMyLocation(zoom: Float)
}
