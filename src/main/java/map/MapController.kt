package map

import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Location
import android.util.DisplayMetrics
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.viewbinding.ViewBinding
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.studios.StudioCoordinates
import ru.privafen.mobile.network.api.models.studios.StudiosGroup

/**
 * The map the screens draw on, as YandexMapController implements it.
 */
interface MapController {

    companion object {
        fun create(): MapController = YandexMapController()
    }

    fun stopLocationUpdates()

    fun setLogoPadding(padding: Int)

    fun setCameraChangeListener(listener: () -> Unit)

    fun setGestureCallback(listener: () -> Unit)

    fun attachMapFragment(fragmentManager: FragmentManager, onInitMap: () -> Unit)

    fun disableGestures()

    fun disableRotation()

    fun applyThemeStyle()

    fun setupMap(
        context: Context,
        onGesturesStopped: (() -> Unit)?,
        showSelectedStudioItem: (String, Int) -> Unit,
        lifecycleScope: LifecycleCoroutineScope,
        metrics: DisplayMetrics
    )

    fun startLocationUpdates(action: (LatLng) -> Unit)

    fun startLocationTracking(onLocation: ((Location?) -> Unit)?)

    fun moveToCurrentLocation(zoom: Float?, onLocationResolved: ((LatLng) -> Unit)?)

    fun setMapTapListener(listener: (LatLng) -> Unit)

    fun addImageMarker(latLng: LatLng, icon: Int)

    fun addMarker(latLng: LatLng, markerBinding: ViewBinding)

    fun removePlacemark()

    fun setInteractive(state: Boolean)

    fun getZoom(): Float

    fun moveCamera(zoom: Float?, latLng: LatLng, animate: Boolean, time: Int = 300)

    fun getCameraTarget(): LatLng

    fun isVisibleOnScreen(latLng: LatLng): Boolean

    fun releaseResources()

    fun showClusters(
        clusterItems: List<StudiosGroup>,
        onClusterTap: (() -> Unit)?,
        studioItems: List<StudiosGroup>?,
        action: () -> Unit
    )

    /**
     * Removes the studio markers shown through showClusters or showMarkers.
     */
    fun clearFilters()

    /**
     * True when the tracked placemark or one of the shown studio markers stands at latLng.
     */
    fun hasMarker(latLng: LatLng): Boolean

    /**
     * Shows each studio as its own marker. An empty list runs errorAction instead of action.
     */
    fun showMarkers(
        coordinates: List<StudioCoordinates>,
        errorAction: (() -> Unit)?,
        categoryDrawables: List<Pair<String, Drawable>>?,
        action: () -> Unit
    )
}
