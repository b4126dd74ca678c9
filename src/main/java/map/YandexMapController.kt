/*
 * Implements MapController on top of MapKit. It attaches a MapHostFragment, captures its MapView
 * and Map once the view exists, and then drives camera, style, gestures, markers, taps and studio
 * clusters on that Map. Every method that touches mapView or yandexMap needs attachMapFragment's
 * ready callback to have run first. Location comes from MapKit's last known location when usable,
 * otherwise from a one-shot subscription whose listener unsubscribes itself after the first fix,
 * and fixes are also posted to LocationSettingsHelper's lifecycle holder. Listener fields hold the
 * current registration, so each setter replaces its listener rather than stacking another.
 */
package map

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.Rect
import android.location.Location
import android.util.DisplayMetrics
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import app.ui.common.arePermissionsGranted
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.location.Location as YandexLocation
import com.yandex.mapkit.location.LocationListener
import com.yandex.mapkit.location.LocationManager
import com.yandex.mapkit.location.LocationManagerUtils
import com.yandex.mapkit.location.LocationStatus
import com.yandex.mapkit.location.Purpose
import com.yandex.mapkit.location.SubscriptionSettings
import com.yandex.mapkit.location.UseInBackground
import com.yandex.mapkit.logo.Padding
import com.yandex.mapkit.map.CameraListener
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CameraUpdateReason
import com.yandex.mapkit.map.InputListener
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import com.yandex.runtime.image.ImageProvider

import ru.dalsania.privafen.R
import ru.dalsania.privafen.di.PrivafenApp
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.dalsania.privafen.util.configureClustersOnInteraction
import ru.dalsania.privafen.util.isDarkTheme
import ru.privafen.ui.captureBitmap
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.studios.StudioCoordinates
import ru.privafen.mobile.network.api.models.studios.StudiosGroup
import androidx.viewbinding.ViewBinding
import logging.Logger
import map.MapController

class YandexMapController : MapController {

    /**
     * Sets the key and initializes MapKit for the process; it must run before any
     * MapKitFactory.getInstance() call, including the ones in MapHostFragment and
     * createLocationManager.
     */
    companion object MapKitInitializer {
        fun initialize(app: Application) {
            MapKitFactory.setApiKey("YOUR_MAPKIT_API_KEY")
            MapKitFactory.initialize(app)
        }
    }

    /**
     * Both are assigned only inside attachMapFragment's ready callback; reading them earlier
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mapView: MapView
    private lateinit var yandexMap: Map

    /**
     * Tracking listener for startLocationTracking, kept apart from singleUpdateListener, which
     * serves startLocationUpdates; stopLocationUpdates cancels both.
     */
    private var locationListener: LocationListener? = null
    private var singleUpdateListener: LocationListener? = null
    /**
     * Both stay null until setupMap, so the null-safe calls on them elsewhere do nothing before
     * then.
     */
    private var clusterManager: StudioClusterManager? = null
    private var itemOverlay: CachingStudioClusterRenderer? = null

    /**
     * Only the last placemark from addMarker is tracked; placemarks from addImageMarker are never
     * stored, so removePlacemark and hasMarker don't see them.
     */
    private var placemark: PlacemarkMapObject? = null
    private var cameraMoveListener: CameraListener? = null
    private var gestureCameraListener: CameraListener? = null
    private var inputListener: InputListener? = null
    private var interactive: Boolean = false

    override fun stopLocationUpdates() {
        unsubscribeLocationListener()
        unsubscribeUpdateListener()
    }

    override fun setLogoPadding(padding: Int) {
        yandexMap.logo.setPadding(Padding(0, padding))
    }

    override fun setCameraChangeListener(listener: () -> Unit) {
        // Removing the previous listener first keeps at most one camera-change listener on the
        // map.
        cameraMoveListener?.let { yandexMap.removeCameraListener(it) }
        // Fires only when a camera move finishes, for example once at the end of an animation, not
        // on every intermediate frame.
        val cameraListener = CameraListener { _, _, _, finished ->
            if (finished) {
                listener()
            }
        }
        yandexMap.addCameraListener(cameraListener)
        cameraMoveListener = cameraListener
    }

    override fun setGestureCallback(listener: () -> Unit) {
        gestureCameraListener?.let { yandexMap.removeCameraListener(it) }
        // Fires on every unfinished update caused by a user gesture, so one drag can call listener
        // and refresh placemarks many times.
        val cameraListener = CameraListener { _, _, reason, finished ->
            if (!finished && reason == CameraUpdateReason.GESTURES) {
                listener()
                clusterManager?.refreshPlacemarks()
            }
        }
        yandexMap.addCameraListener(cameraListener)
        gestureCameraListener = cameraListener
    }

    override fun attachMapFragment(fragmentManager: FragmentManager, onInitMap: () -> Unit) {
        // A new host replaces whatever is in fmMapContainer; commit is asynchronous, so
        // whenMapReady usually finds no view yet and defers until onViewCreated.
        val hostFragment = MapHostFragment()
        fragmentManager.beginTransaction()
            .replace(R.id.fmMapContainer, hostFragment)
            .commit()
        // onInitMap runs only after both lateinit fields are set, so it may call any other method
        // here.
        hostFragment.whenMapReady { mv ->
            mapView = mv
            yandexMap = mv.map
            onInitMap()
        }
    }

    override fun disableGestures() {
        yandexMap.isScrollGesturesEnabled = false
        yandexMap.isZoomGesturesEnabled = false
        yandexMap.isTiltGesturesEnabled = false
    }

    override fun disableRotation() {
        yandexMap.isRotateGesturesEnabled = false
    }

    override fun applyThemeStyle() {
        if (PrivafenApp.instance.resources.isDarkTheme) {
            applyMapStyle(yandexMap, PrivafenApp.instance, R.raw.map_style_night_yandex)
        } else {
            applyMapStyle(yandexMap, PrivafenApp.instance, R.raw.map_style_default_yandex)
        }
    }

    override fun setupMap(
        context: Context,
        onGesturesStopped: (() -> Unit)?,
        showSelectedStudioItem: (String, Int) -> Unit,
        lifecycleScope: LifecycleCoroutineScope,
        metrics: DisplayMetrics
    ) {
        // One renderer is shared: the manager draws through it, and itemOverlay keeps it reachable
        // so showClusters, clearFilters and hasMarker can read or replace its items.
        val manager = StudioClusterManager(yandexMap, this).apply {
            val renderer = CachingStudioClusterRenderer(context, yandexMap)
            itemOverlay = renderer
            this.renderer = renderer
        }
        manager.configureClustersOnInteraction(
            onGesturesStopped,
            showSelectedStudioItem,
            lifecycleScope
        )
        clusterManager = manager
    }

    override fun startLocationUpdates(action: (LatLng) -> Unit) {
        // Only IllegalStateException is caught here; subscribeSingleUpdate already logs failures
        // of the subscription itself.
        try {
            subscribeSingleUpdate(action)
        } catch (e: IllegalStateException) {
            Logger.error(e)
        }
    }

    override fun startLocationTracking(onLocation: ((Location?) -> Unit)?) {
        // Without location permission this returns without ever invoking onLocation.
        if (!arePermissionsGranted(PrivafenApp.instance, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)) return
        // A usable last known location is delivered immediately and no subscription is made.
        if (tryLastKnownLocation(onLocation)) return

        // Any earlier tracking subscription is dropped before a new listener is registered.
        unsubscribeLocationListener()

        if (locationListener != null) return

        val locationListener: LocationListener =
            object : LocationListener {

                // NOT_AVAILABLE reports null to the caller and ends the subscription; other
                // statuses are ignored.
                override fun onLocationStatusUpdated(status: LocationStatus) {
                    if (status == LocationStatus.NOT_AVAILABLE) {
                        onLocation?.invoke(null)
                        unsubscribeLocationListener()
                    }
                }

                // The first fix is converted, posted, delivered and then unsubscribed, making
                // tracking a one-shot request.
                override fun onLocationUpdated(location: YandexLocation) {
                    val androidLocation = convertLocation(location)
                    LocationSettingsHelper.getLifecycleHolder().postValue(androidLocation)
                    onLocation?.invoke(androidLocation)
                    unsubscribeLocationListener()
                }
            }
        try {
            locationManager.subscribeForLocationUpdates(
                SubscriptionSettings(
                    UseInBackground.DISALLOW,
                    Purpose.GENERAL
                ),
                locationListener
            )
        } catch (e: Exception) {
            Logger.error(e)
        }
        // Stored so that unsubscribeLocationListener and stopLocationUpdates can cancel this
        // subscription.
        this.locationListener = locationListener
    }

    override fun moveToCurrentLocation(zoom: Float?, onLocationResolved: ((LatLng) -> Unit)?) {
        // The camera animates to the resolved point, with zoom falling back to the current zoom
        // when null, before the caller is notified.
        startLocationUpdates { moveCameraAndNotify(zoom, onLocationResolved, it) }
    }

    override fun setMapTapListener(listener: (LatLng) -> Unit) {
        inputListener?.let { yandexMap.removeInputListener(it) }
        val tapListener = MapTapListener(listener)
        yandexMap.addInputListener(tapListener)
        inputListener = tapListener
    }

    override fun addImageMarker(latLng: LatLng, icon: Int) {
        val point = Point(latLng.latitude, latLng.longitude)
        // The placemark added here is not stored, so it stays on the map until the map objects are
        // cleared elsewhere.
        val iconSingleImage: ImageProvider = ImageProvider.fromResource(PrivafenApp.instance, icon)

        yandexMap.mapObjects.addPlacemark(
            point,
            iconSingleImage
        )
    }

    override fun addMarker(latLng: LatLng, markerBinding: ViewBinding) {
        // The binding's view is rasterized to a bitmap for the icon; each call overwrites the
        // tracked placemark reference.
        val image = captureBitmap(markerBinding)
        val point = Point(latLng.latitude, latLng.longitude)
        val iconSingleImage: ImageProvider = ImageProvider.fromBitmap(image)
        placemark = yandexMap.mapObjects.addPlacemark(
            point,
            iconSingleImage
        ).also { it.zIndex = 0f }
    }

    override fun removePlacemark() {
        placemark?.let { yandexMap.mapObjects.remove(it) }
        placemark = null
    }

    override fun setInteractive(state: Boolean) {
        interactive = state
    }

    override fun getZoom(): Float = yandexMap.cameraPosition.zoom

    override fun moveCamera(zoom: Float?, latLng: LatLng, animate: Boolean, time: Int) {
        try {
            val point = Point(latLng.latitude, latLng.longitude)
            // Tilt and azimuth are reset to 0, so any rotation or tilt is undone by every move.
            val cameraPosition = CameraPosition(
                point,
                zoom ?: yandexMap.cameraPosition.zoom,
                0f,
                0f
            )
            // time is in milliseconds and MapKit takes seconds: time 300 gives a 0.3f smooth
            // animation.
            if (animate) {
                yandexMap.move(
                    cameraPosition,
                    Animation(Animation.Type.SMOOTH, time / 1000F),
                    null
                )
            } else {
                yandexMap.move(cameraPosition)
            }
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    override fun getCameraTarget(): LatLng {
        val target = yandexMap.cameraPosition.target
        return LatLng(target.latitude, target.longitude)
    }

    override fun isVisibleOnScreen(latLng: LatLng): Boolean {
        val point = Point(latLng.latitude, latLng.longitude)
        val width = mapView.width
        val height = mapView.height
        // The rect spans the view in pixels, and Rect.contains excludes the right and bottom
        // edges: with width 1080, a point at x 1080 counts as off-screen.
        val rect = Rect(0, 0, width, height)
        return try {
            // worldToScreen can yield null when the point cannot be projected; null and any
            // exception both count as not visible.
            val screenPoint = mapView.mapWindow.worldToScreen(point)
            screenPoint?.let {
                rect.contains(it.x.toInt(), it.y.toInt())
            } ?: false
        } catch (e: Exception) {
            false
        }
    }

    override fun releaseResources() {
    }

    override fun showClusters(
        clusterItems: List<StudiosGroup>,
        onClusterTap: (() -> Unit)?,
        studioItems: List<StudiosGroup>?,
        action: () -> Unit
    ) {
        // Renderer items are replaced only when studioItems is given; with null the previous items
        // stay. action always runs after the clusters are shown.
        studioItems?.let { itemOverlay?.items = it }
        clusterManager?.showClusters(clusterItems, onClusterTap)
        action()
    }

    override fun clearFilters() {
        clusterManager?.clear()
        // Emptying the renderer's items also makes hasMarker false for every studio point.
        itemOverlay?.items = listOf()
    }

    override fun hasMarker(latLng: LatLng): Boolean {
        // Coordinates are compared with exact double equality, so 55.75 and 55.7500001 do not
        // match.
        val tracked = placemark?.geometry?.let { it.latitude == latLng.latitude && it.longitude == latLng.longitude } == true
        return tracked || itemOverlay?.items.orEmpty().any { it.lat == latLng.latitude && it.lng == latLng.longitude }
    }

    override fun showMarkers(
        coordinates: List<StudioCoordinates>,
        errorAction: (() -> Unit)?,
        categoryDrawables: List<Pair<String, Drawable>>?,
        action: () -> Unit
    ) {
        // An empty list only triggers errorAction; action is not called and existing clusters are
        // left as they are.
        if (coordinates.isEmpty()) {
            errorAction?.invoke()
            return
        }
        // Each studio becomes a one-item group, so the renderer draws it as a single studio.
        // Such groups carry no categories, so categoryDrawables has nothing to decorate here.
        val groups = coordinates.map {
            StudiosGroup(id = it.id, lat = it.position.latitude, lng = it.position.longitude, itemsCount = 1, studios = listOf(it))
        }
        showClusters(groups, null, groups, action)
    }

    private fun unsubscribeLocationListener() {
        // Unsubscribe failures are logged, and the field is cleared regardless, so a second call
        // does nothing.
        locationListener?.let { main ->
            try {
                locationManager.unsubscribe(main)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        locationListener = null
    }

    /**
     * Created lazily on first location use, after MapKit has been initialized.
     */
    private val locationManager by lazy { createLocationManager() }

    private fun createLocationManager(): LocationManager {
        return MapKitFactory.getInstance().createLocationManager()
    }

    private fun moveCameraAndNotify(
        zoom: Float?,
        onLocationResolved: ((LatLng) -> Unit)?,
        latLng: LatLng
    ) {
        moveCamera(zoom, latLng, true)
        onLocationResolved?.invoke(latLng)
    }

    private fun applyMapStyle(
        map: Map,
        context: Context,
        rawRes: Int
    ) {
        try {
            // The whole raw resource is read as text and closed by use; a read or style failure is
            // logged and the map keeps its current style.
            val style = context.resources
                .openRawResource(rawRes)
                .bufferedReader()
                .use { it.readText() }

            map.setMapStyle(style)
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    private fun convertLocation(location: YandexLocation): Location {
        // Only latitude, longitude and time are copied, so accuracy, speed and bearing stay unset
        // on the Android Location.
        return Location("yandex").apply {
            latitude = location.position.latitude
            longitude = location.position.longitude
            time = location.absoluteTimestamp
        }
    }

    private fun subscribeSingleUpdate(onLocation: (LatLng) -> Unit) {
        // A usable last known location ends the request without any subscription.
        if (tryLastKnownLocation { invokeWithLatLng(onLocation, it) }) return
        // Replaces any pending single-update listener, so only the newest request gets the next
        // fix.
        unsubscribeUpdateListener()
        singleUpdateListener = object : LocationListener {
            override fun onLocationStatusUpdated(status: LocationStatus) {
                // Status changes are only logged here; unlike the tracking listener, NOT_AVAILABLE
                // neither ends the subscription nor calls back.
                when (status) {
                    LocationStatus.NOT_AVAILABLE -> Logger.warn("Location not available")
                    LocationStatus.AVAILABLE -> Logger.debug("Location available")
                    LocationStatus.RESET -> Logger.debug("Location reset")
                }
            }

            override fun onLocationUpdated(location: YandexLocation) {
                val androidLocation = convertLocation(location)
                LocationSettingsHelper.getLifecycleHolder().postValue(androidLocation)
                onLocation(LatLng(location.position.latitude, location.position.longitude))
                // Unsubscribing after the first fix makes this a single update.
                unsubscribeUpdateListener()
            }
        }
        try {
            locationManager.subscribeForLocationUpdates(
                SubscriptionSettings(UseInBackground.DISALLOW, Purpose.GENERAL),
                requireNotNull(singleUpdateListener)
            )
        } catch (e: Exception) {
            Logger.error(e)
        }
    }

    // A last known location at zero coordinates is treated as missing
    private fun tryLastKnownLocation(callback: ((Location) -> Unit)?): Boolean {
        val last = LocationManagerUtils.getLastKnownLocation()?.let { convertLocation(it) }
        if (last != null && last.latitude != 0.0 && last.longitude != 0.0) {
            // The location is posted before the callback runs, so observers of the holder see it
            // no later than the caller does.
            LocationSettingsHelper.getLifecycleHolder().postValue(last)
            callback?.invoke(last)
            return true
        }
        return false
    }

    private fun invokeWithLatLng(callback: (LatLng) -> Unit, location: Location) {
        callback(LatLng(location.latitude, location.longitude))
    }

    private fun unsubscribeUpdateListener() {
        singleUpdateListener?.let {
            try {
                locationManager.unsubscribe(it)
            } catch (e: Exception) {
                Logger.error(e)
            }
        }
        singleUpdateListener = null
    }

    /**
     * Forwards short taps as LatLng; long taps are deliberately ignored.
     */
    private class MapTapListener(
        private val listener: (LatLng) -> Unit
    ) : InputListener {
        override fun onMapTap(map: Map, point: Point) {
            listener(LatLng(point.latitude, point.longitude))
        }

        override fun onMapLongTap(map: Map, point: Point) {}
    }
}
