/*
 * Shows how to reach a studio: its directions text and a map centred on its coordinates. The
 * studio is read from the launching intent's extras on every access. onViewCreated fills in the
 * text, sets up back navigation and starts map setup. Once the map is ready, a tap on it passes
 * the studio to ScreenRouter.openStudioOnMap.
 */
package ru.dalsania.privafen.ui.main.maps

import android.os.Bundle
import android.os.Parcelable
import app.ui.common.ExtraKeys
import logging.Logger
import map.MapController
import ui.binding.HowToGetBinding2 as ActivityHowToGetBinding
import ru.dalsania.privafen.ui.router.ScreenRouter
import ru.privafen.common.api.ui.base.activity.BaseActivity
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.studios.Studio

class HowToGetActivity 
    : BaseActivity<ActivityHowToGetBinding>(ActivityHowToGetBinding::inflate), 
    MapReadyCallback {
    override val zoomLevel: Float = 14f

    val studio: Studio
        get() = intent.getParcelableExtra<Parcelable>(ExtraKeys.studioItemKey)!! as Studio

    override fun showStudioLocation() {
        // The studio is shown on the map only when both coordinates are present
        var location: LatLng? = null
        // Coordinates that fail to parse as doubles are logged, and location stays null. In that
        // case, and when either coordinate is missing, initMap still runs with a null location.
        try {
            val target = studio.takeIf { !it.lat.isNullOrEmpty() && !it.lng.isNullOrEmpty() }
            if (target != null) {
                location = LatLng(
                    requireNotNull(target.lat).toDouble(),
                    requireNotNull(target.lng).toDouble()
                )
            }
        } catch (e: Exception) {
            Logger.log(e)
        }
        requireBinding().mapContainer.initMap(supportFragmentManager, false, location, true, true, zoomLevel) { map ->
            initMap(map)
        }
    }

    override fun onViewCreated(savedInstanceState: Bundle?) {
        val howToGet = studio.howToGet
        // A null howToGet leaves the text view as it is.
        howToGet?.let { requireBinding().howToGetText.text = it }

        requireBinding().toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        showStudioLocation()
    }

    override fun initMap(map: MapController) {
        map.setMapTapListener { ScreenRouter.openStudioOnMap(this, studio) }
    }

    override fun onDestroy() {
        // The map view is reset before the base class teardown runs.
        requireBinding().mapContainer.resetView()
        super.onDestroy()
    }
}
