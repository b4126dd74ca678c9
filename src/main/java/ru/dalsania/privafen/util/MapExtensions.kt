/*
 * Wires studio map taps to selection state and camera moves, and shows a photo marker for the
 * current location. configureClustersOnInteraction keeps two captured variables, a lone selected
 * placemark and a selected cluster or multi-studio placemark. Each tap handler restores their
 * normal icons through restorePreviousSelection before drawing the new selection. The handlers
 * then report the chosen studio ids and item count through a callback and track the tap. Two flows
 * launched in the caller's scope refresh a studio's icon when its favorite state changes and clear
 * the selection on collapse.
 */
package ru.dalsania.privafen.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import ui.binding.MarkerCurrentLocationBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.PlacemarkMapObject
import map.MapController
import app.ui.helpers.ImageHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import map.StudioClusterManager
import map.CachingStudioClusterRenderer
import math.MathUtils
import ru.dalsania.privafen.di.FilterEvents
import ru.dalsania.privafen.ui.main.studios_2.map_2.StudiosMapFragment
import ru.privafen.analytics.api.AnalyticWrapper
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.studios.StudioCoordinates
import ru.privafen.mobile.network.api.models.studios.StudiosGroup

fun StudioClusterManager.configureClustersOnInteraction(
    moveCameraAfterClick: (() -> Unit)?,
    showSelectedStudioItem: (String, Int) -> Unit,
    scope: CoroutineScope
) {
    // Captured by the nested handlers and flow collectors; every assignment below sets at most one
    // of the two, nulling the other.
    var lastSelectedPlacemark: PlacemarkMapObject? = null
    // first holds a tapped multi-studio placemark, second a map cluster; only one side is ever
    // non-null.
    var lastSelectedCluster: Pair<PlacemarkMapObject?, Cluster?>? = null
    // The handlers need this renderer's icon builders and its selectedStudioId.
    val renderer = this.renderer as CachingStudioClusterRenderer

    fun onPlacemarkTap(obj: PlacemarkMapObject): Boolean {
        // A second tap on the already selected multi-studio placemark is consumed without moving
        // the camera or tracking.
        if (lastSelectedCluster?.first == obj) return true

        val placemarks = listOf(obj)
        val averageLatLng = placemarks.averageLatLng()

        moveCameraAfterClick?.invoke()

        // The list has exactly one element, so moveCamera returns true and this selection branch
        // always runs.
        if (fmMap.moveCamera(averageLatLng, isSinglePlacemark = placemarks.size == 1)) {
            // Restored first, otherwise the previous selection would keep its selected icon next
            // to the new one.
            restorePreviousSelection(renderer, lastSelectedPlacemark, lastSelectedCluster)

            obj.setIcon(renderer.providerForPlacemarks(placemarks, true))

            lastSelectedCluster = obj to null
            lastSelectedPlacemark = null

            // Ids are deduplicated and comma-joined, and count is the summed itemsCount; a group
            // holding studios 5 and 8 yields "5,8".
            val studiosGroups = placemarks.mapNotNull { it.userData as? StudiosGroup }
            val studioIds = studiosGroups.joinStudioIds()
            val count = studiosGroups.sumOf { it.itemsCount }
            showSelectedStudioItem(studioIds, count)
        }

        // Tracked whether or not the selection branch ran.
        AnalyticWrapper.trackMapPinTap(averageLatLng.latitude, averageLatLng.longitude)

        return true
    }

    fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        val studiosGroup = mapObject.userData as? StudiosGroup

        // Groups with more than one item take the multi-studio path; a missing group or a count of
        // 0 or 1 falls through to single selection.
        if ((studiosGroup?.itemsCount ?: 0) > 1) return onPlacemarkTap(
            mapObject as PlacemarkMapObject
        )

        // Re-tapping the same lone placemark changes nothing.
        if (lastSelectedPlacemark == mapObject) {
            return true
        }

        restorePreviousSelection(renderer, lastSelectedPlacemark, lastSelectedCluster)

        val studioId = studiosGroup?.singleStudio?.id
        // restorePreviousSelection nulls this again before rebuilding an old icon, so the id lives
        // only while the placemark is selected.
        renderer.selectedStudioId = studioId

        studiosGroup?.let { group ->
            val icons = renderer.buildIconPair(group, true)
            (mapObject as? PlacemarkMapObject)?.setIcon(icons.first, icons.second)
        }

        // A tapped object that is not a placemark leaves nothing to restore later.
        lastSelectedPlacemark = mapObject as? PlacemarkMapObject
        lastSelectedCluster = null
        studiosGroup?.singleStudio?.id?.let { showSelectedStudioItem(it, 1) }

        // Analytics and the camera move run only when the group has a position.
        studiosGroup?.position?.let {
            AnalyticWrapper.trackMapPinTap(it.latitude, it.longitude)
            moveCameraAfterClick?.invoke()
            fmMap.moveCamera(LatLng(it.latitude, it.longitude), isSinglePlacemark = true)
        }
        return true
    }

    fun onClusterTap(cluster: Cluster): Boolean {
        // Re-tapping the selected cluster is ignored.
        if (lastSelectedCluster?.second == cluster) return true

        val placemarks = cluster.placemarks
        val averageLatLng = placemarks.averageLatLng()

        moveCameraAfterClick?.invoke()
        // A cluster of several placemarks makes moveCamera return false, so the branch below is
        // skipped and the cluster is zoomed into but not selected.
        val isSinglePlacemark = cluster.size == 1

        if (fmMap.moveCamera(averageLatLng, isSinglePlacemark = isSinglePlacemark)) {
            restorePreviousSelection(renderer, lastSelectedPlacemark, lastSelectedCluster)

            cluster.appearance.setIcon(renderer.providerForPlacemarks(cluster.placemarks, true))

            lastSelectedCluster = null to cluster
            lastSelectedPlacemark = null

            val studiosGroups = cluster.placemarks.mapNotNull { it.userData as? StudiosGroup }
            val studioIds = studiosGroups.joinStudioIds()
            val count = studiosGroups.sumOf { it.itemsCount }
            showSelectedStudioItem(studioIds, count)
        }

        AnalyticWrapper.trackMapPinTap(averageLatLng.latitude, averageLatLng.longitude)

        return true
    }

    // Finds the renderer's placemark by studio id, copies the new favorite flag into its group and
    // rebuilds its icons, but only if the placemark is still valid.
    FilterEvents.studioSelected.onEach {
        with(renderer) {
            val placeMark = placemarks[it.id]
            val group = placeMark?.userData as? StudiosGroup
            group?.singleStudio?.isFavorite = it.isFavorite

            group?.let {
                val icons = buildIconPair(group, true)
                if (placeMark?.isValid == true)
                    placeMark.setIcon(icons.first, icons.second)
            }
        }
    }.launchIn(scope)

    // A collapse drops both selections after restoring their normal icons.
    StudiosMapFragment.collapseEvents.onEach {
        restorePreviousSelection(renderer, lastSelectedPlacemark, lastSelectedCluster)
        lastSelectedPlacemark = null
        lastSelectedCluster = null
    }.launchIn(scope)

    // Listeners are installed last, after both flows are launched.
    setMapObjectTapListener(::onMapObjectTap)
    setClusterTapListener(::onClusterTap)
}

/**
 * Inflates a new marker view and swaps it in for the controller's placemark at latLng; with a URL
 * the swap waits for Glide, so a failed load keeps the old placemark. A null receiver makes every
 * marker call a no-op.
 */
fun MapController?.loadPreviewImage(latLng: LatLng, context: Context, imageUrl: String?) {
    val binding = MarkerCurrentLocationBinding.inflate(LayoutInflater.from(context))
    if (imageUrl != null) {
        Glide.with(context)
            .load(imageUrl)
            .centerCrop()
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false leaves failure handling to Glide's default path.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Any exception while swapping the marker is dropped; returning false still
                    // lets Glide put the image into the view.
                    try {
                        this@loadPreviewImage?.removePlacemark()
                        ImageHelper.setImage(binding.imageView, resource)
                        binding.imageView.clipToOutline = true
                        this@loadPreviewImage?.addMarker(latLng, binding)
                    } catch (ignored: Exception) {}
                    return false
                }

            })
            .into(binding.imageView)
    } else {
        this?.removePlacemark()
        this?.addMarker(latLng, binding)
    }
}

// Restores the unselected icons of the previously selected placemark and cluster.
private fun restorePreviousSelection(
    renderer: CachingStudioClusterRenderer,
    lastSelectedPlacemark: PlacemarkMapObject?,
    lastSelectedCluster: Pair<PlacemarkMapObject?, Cluster?>?
) {
    // One exception skips the remaining restore steps and is ignored.
    try {
        val studiosGroup = lastSelectedPlacemark?.userData as? StudiosGroup
        studiosGroup?.singleStudio?.id?.let {
            // Only ids that parse as integers are rebuilt: "42" passes, "a1" keeps its current
            // icon.
            if (it.toIntOrNull() != null) {
                renderer.selectedStudioId = null
                val icons = renderer.buildIconPair(studiosGroup, true)
                lastSelectedPlacemark?.setIcon(icons.first, icons.second)
            }
        }

        // A cluster gets the provider without the selected flag used when it was chosen.
        lastSelectedCluster?.second?.let {
            it.appearance.setIcon(
               renderer.providerForPlacemarks(it.placemarks),
            )
        }

        // A multi-studio placemark is restored as a one-element list, matching how onPlacemarkTap
        // drew it.
        lastSelectedCluster?.first?.let {
            it.setIcon(
                renderer.providerForPlacemarks(listOf(it)),
            )
        }
    } catch (ignored: Exception) {}
}

/**
 * Plain mean of coordinates: latitudes 55.0 and 56.0 give 55.5. An empty list gives NaN for both.
 */
fun List<PlacemarkMapObject>.averageLatLng() = LatLng(
    this.map { it.geometry.latitude }.average(),
    this.map { it.geometry.longitude }.average()
)

/**
 * Null studio lists count as empty; toSet drops equal entries and keeps first-seen order before
 * joining ids with commas.
 */
fun Collection<StudiosGroup>.joinStudioIds(): String {
    val list = mutableListOf<StudioCoordinates>()
    forEach { list.addAll(it.studios.orEmpty()) }
    return list.toSet().joinToString(",") { it.id }
}

// Returns whether the target is a single placemark; otherwise the camera only zooms in.
fun MapController.moveCamera(latLng: LatLng, duration: Int = 300, isSinglePlacemark: Boolean): Boolean {
    val cappedZoom = MathUtils.limit(getZoom() + 2, DEFAULT_ZOOM)
    val zoom = if (isSinglePlacemark) cappedZoom else getZoom() + 2
    // Passes a null zoom for a single placemark and current zoom plus 2 otherwise, so 11 becomes
    // 13.
    moveCamera(
        if (isSinglePlacemark) null else zoom,
        LatLng(latLng.latitude, latLng.longitude),
        true,
        duration
    )
    return isSinglePlacemark
}

/**
 * Upper bound handed to MathUtils.limit.
 */
private const val DEFAULT_ZOOM = 14f
