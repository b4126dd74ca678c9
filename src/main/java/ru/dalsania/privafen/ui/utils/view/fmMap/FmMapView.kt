/*
 * Hosts a MapController inside a view and wraps the app's map actions. initMap creates the
 * controller, attaches its map fragment and, once the map is ready, prepares it before handing the
 * controller to onInitMap. Preparing means clearing the placemark and filters, optionally tracking
 * the user, adding a marker, disabling gestures and moving the camera. The other public methods go
 * through the nullable map property, so they do nothing before initMap has run. zoomLevel is the
 * shared default zoom. loadCategoryImages fills a shared list of category drawables that
 * showMarkers and marker rendering can use.
 */
package ru.dalsania.privafen.ui.utils.view.fmMap

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.Glide
import ui.binding.ViewFmMapBinding
import map.MapController
import app.ui.common.arePermissionsGranted
import app.profile.UserSession
import ru.dalsania.privafen.util.FormatUtils
import ru.dalsania.privafen.util.LocationSettingsHelper
import ru.dalsania.privafen.util.cityOrDefault
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.studios.GroupCategory
import ru.privafen.mobile.network.api.models.studios.StudioCoordinates
import ru.privafen.mobile.network.api.models.studios.StudiosGroup
import ru.privafen.ui.utils.FmOutdatedIcons
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

@SuppressLint("ViewConstructor")
class FmMapView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Null until loadMap creates a controller; only this class assigns it.
     */
    var map: MapController? = null
        private set

    /**
     * Starts at 9, is replaced by initMap's defaultZoom, and is used by prepareMap and by moveMap
     * when no zoom is given.
     */
    private var zoomLevel: Float = 9f

    /**
     * Inflated with attachToRoot true, so the layout becomes this view's child.
     */
    private val binding: ViewFmMapBinding = ViewFmMapBinding.inflate(LayoutInflater.from(context), this, true)

    private fun showMarker(
        latLng: LatLng,
    ) {
        map?.addImageMarker(latLng, FmOutdatedIcons.MAP_POINT_NEW.drawableId())
    }

    fun setupClusters(showSelectedStudioItem: (String, Int) -> Unit, lifecycleScope: LifecycleCoroutineScope, metrics: DisplayMetrics, onClusterTap: (() -> Unit)? = null) {
        map?.setupMap(context, onClusterTap, showSelectedStudioItem, lifecycleScope, metrics)
    }

    private fun prepareMap(latLng: LatLng?, needShowUserLocationIfPossible: Boolean, needMoveToMarker: Boolean, needDisableAllMapGesture: Boolean) {
        map?.removePlacemark()
        // Tracking needs both the granted fine location permission and the flag; this method never
        // requests the permission.
        if (arePermissionsGranted(context, Manifest.permission.ACCESS_FINE_LOCATION) && needShowUserLocationIfPossible) {
            map?.startLocationTracking(null)
        }
        map?.applyThemeStyle()
        map?.clearFilters()

        // A null latLng gives no marker even when needMoveToMarker is true.
        if (needMoveToMarker && latLng != null) {
            showMarker(latLng)
        }

        if (needDisableAllMapGesture) {
            disableMapGestures()
        }

        // Moves without animation at the current zoomLevel.
        animateCamera(zoomLevel, latLng, false, 600)
    }

    fun animateCamera(zoomLevel: Float? = null, latLng: LatLng? = null, needAnimate: Boolean = false, durationMS: Int = 600) {
        // Without a target point the camera goes to the center of the user's city
        map?.moveCamera(
            zoomLevel,
            latLng ?: FormatUtils.parseLatLng(UserSession().getUserInfo().cityOrDefault.centerCoordinates).let { LatLng(it.latitude, it.longitude) },
            needAnimate,
            durationMS,
        )
    }

    /**
     * Collects the categories of every group and loads a bitmap for each one not yet in
     * categoriesDrawables. It calls onAllImagesLoaded once every remaining request has finished,
     * whether it succeeded or failed. Example: three missing categories where one fails means the
     * list gains two pairs and the callback runs after the third result.
     */
    fun loadCategoryImages(data: List<StudiosGroup>, categoriesDrawables: ArrayList<Pair<String, Drawable>>, onAllImagesLoaded: () -> Unit) {
        val categories = mutableListOf<GroupCategory>()
        data.forEach { category ->
            categories.addAll(category.categories.orEmpty())
        }

        // Only categories without a loaded drawable need their image fetched
        categories
            .toSet()
            .filter { category -> categoriesDrawables.none { it.first == category.id } }
            .let { drawables ->
                if (drawables.isEmpty()) {
                    // With nothing to load, the callback runs at once, before this method returns.
                    onAllImagesLoaded()
                    return
                }

                // Counts finished requests of both outcomes and is shared by all the targets
                // below.
                var counter = 0
                drawables.forEach { category ->
                    Glide.with(this)
                        .asBitmap()
                        .load(category.imageUrl)
                        .into(
                            object : CustomTarget<Bitmap>() {
                                override fun onLoadCleared(placeholder: Drawable?) {}

                                override fun onLoadFailed(errorDrawable: Drawable?) {
                                    if (++counter == drawables.size) {
                                        onAllImagesLoaded()
                                    }
                                }

                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    // Keyed by category id, the value that
                                    // StudioGroupsView.renderToBitmap matches against category.id.
                                    categoriesDrawables.add(Pair(category.id, BitmapDrawable(resources, resource)))

                                    if (++counter == drawables.size) {
                                        onAllImagesLoaded()
                                    }
                                }
                            },
                        )
                }
            }
    }

    /**
     * Without the fine location permission, this launches the request, logs an analytics event and
     * returns without moving the camera.
     */
    fun requestLocationAndRun(
        locationPermissionRequestLauncher: ActivityResultLauncher<String>,
        activity: Activity,
        zoom: Float? = null,
        isMyLocationEnabled: Boolean = true,
        afterSuccessAction: ((LatLng) -> Unit)? = null,
    ) {
        if (arePermissionsGranted(context, Manifest.permission.ACCESS_FINE_LOCATION).not()) {
            locationPermissionRequestLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            AnalyticWrapper.trackUserDeniedLocationFromQuestionPopup()
            return
        }

        // The move runs from the callback given to ensureLocationEnabled.
        LocationSettingsHelper.ensureLocationEnabled(activity) {
            moveToMyLocation(isMyLocationEnabled, zoom, afterSuccessAction)
        }
    }

    private fun moveToMyLocation(isMyLocationEnabled: Boolean, zoom: Float? = null, afterSuccessAction: ((LatLng) -> Unit)? = null) {
        // When isMyLocationEnabled is false, tracking is skipped but the camera still moves.
        if (isMyLocationEnabled) map?.startLocationTracking(null)
        moveMap(zoom, afterSuccessAction)
    }

    private fun moveMap(zoom: Float? = null, afterSuccessAction: ((LatLng) -> Unit)?) {
        // Example: after initMap with defaultZoom 14 and a null zoom here, the map moves at zoom
        // 14.
        map?.moveToCurrentLocation(zoom ?: zoomLevel, afterSuccessAction)
    }

    fun setLogoPadding(verticalPadding: Int) {
        map?.setLogoPadding(verticalPadding)
    }

    fun initMap(
        fragmentManager: FragmentManager,
        needShowUserLocationIfPossible: Boolean = true,
        addressToShow: LatLng? = null,
        needMoveToMarker: Boolean = false,
        needDisableAllMapGesture: Boolean = false,
        defaultZoom: Float = zoomLevel,
        onInitMap: ((MapController) -> Unit)? = null,
    ) {
        // zoomLevel is assigned after loadMap, so prepareMap sees defaultZoom only if the ready
        // callback runs after this assignment.
        loadMap(fragmentManager, needShowUserLocationIfPossible, addressToShow, needMoveToMarker, needDisableAllMapGesture, onInitMap)
        zoomLevel = defaultZoom
    }

    fun requestLocation(activity: Activity, afterSuccessAction: ((LatLng) -> Unit)?) {
        // Unlike requestLocationAndRun, this never asks for the permission; it only runs the check
        // below.
        LocationSettingsHelper.ensureLocationEnabled(activity, false) {
            actionAfterPermUserMapLocationCheckRequest(afterSuccessAction)
        }
    }

    private fun actionAfterPermUserMapLocationCheckRequest(afterSuccessAction: ((LatLng) -> Unit)?) {
        // Without the permission, updates are not started and afterSuccessAction is never called.
        if (arePermissionsGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Each LatLng delivered by startLocationUpdates is passed on to afterSuccessAction.
            map?.startLocationUpdates { notifyLatLng(afterSuccessAction, it) }
        }
    }

    private fun notifyLatLng(afterSuccessAction: ((LatLng) -> Unit)?, it: LatLng) {
        afterSuccessAction?.invoke(it)
    }

    fun disableMapGestures() {
        map?.disableGestures()
    }

    fun resetView() {
        map?.removePlacemark()
    }

    /**
     * Returns false while no map exists.
     */
    fun hasMarkerAt(latLng: LatLng): Boolean = map?.hasMarker(latLng) == true

    fun showMarkers(
        coordinates: List<StudioCoordinates>,
        errorAction: (() -> Unit)? = null,
        categoryDrawables: List<Pair<String, Drawable>>? = null,
        action: () -> Unit,
    ) {
        map?.showMarkers(coordinates, errorAction, categoryDrawables, action)
    }

    private fun loadMap(
        fragmentManager: FragmentManager,
        needShowUserLocationIfPossible: Boolean,
        addressToShow: LatLng?,
        needMoveToMarker: Boolean,
        needDisableAllMapGesture: Boolean,
        onInitMap: ((MapController) -> Unit)?,
    ) {
        val newMap = MapController.create()
        // onMapReady receives newMap directly, but prepareMap reaches the controller through the
        // map property, which is set only after attachMapFragment returns.
        newMap.attachMapFragment(fragmentManager) {
            onMapReady(
                addressToShow,
                needShowUserLocationIfPossible,
                needMoveToMarker,
                needDisableAllMapGesture,
                onInitMap,
                newMap,
            )
        }
        map = newMap
    }

    private fun onMapReady(
        addressToShow: LatLng?,
        needShowUserLocationIfPossible: Boolean,
        needMoveToMarker: Boolean,
        needDisableAllMapGesture: Boolean,
        onInitMap: ((MapController) -> Unit)?,
        map: MapController,
    ) {
        // Preparing comes first, so onInitMap gets a map that is already cleared, styled and
        // positioned.
        prepareMap(addressToShow, needShowUserLocationIfPossible, needMoveToMarker, needDisableAllMapGesture)
        onInitMap?.invoke(map)
    }
}
