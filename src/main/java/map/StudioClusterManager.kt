/*
 * Puts studio groups on a Yandex MapKit map as a clusterized placemark collection and keeps their
 * icons in step with the camera. showClusters rebuilds the collection, adds one placemark per
 * group and schedules a delayed recluster. A StudioClusterRenderer draws placemarks and clusters,
 * owns the placemark and scale tables, and receives the tap listeners. refreshPlacemarks checks
 * those tables against the current zoom to rebind visible placemarks. Scheduled work runs on the
 * main looper through one Handler.
 */
package map

import android.os.Handler
import android.os.Looper
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.ClusterListener
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.ClusterizedPlacemarkCollection
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import ru.privafen.mobile.network.api.models.LatLng
import ru.privafen.mobile.network.api.models.studios.StudiosGroup

class StudioClusterManager(
    private val map: Map,
    val fmMap: YandexMapController
) : MapObjectTapListener {

    companion object {
        const val CLUSTER_SIZE = 8
    }

    /**
     * Assigning a renderer replays tap listeners already stored here, so listeners and renderer
     * may be set in either order.
     */
    var renderer: StudioClusterRenderer? = null
        set(value) {
            field = value
            applyListeners()
        }

    private lateinit var clusterListener: ClusterListener

    private var placemarkCollection: ClusterizedPlacemarkCollection? = null

    private var scheduledUpdate: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())
    private var mapObjectTapListener: MapObjectTapListener? = null
    private var clusterTapListener: ClusterTapListener? = null
    /**
     * Last list passed to showClusters; refreshPlacemarks filters it by screen visibility.
     */
    private var items: List<StudiosGroup> = listOf()
    private var onComplete: (() -> Unit)? = null

    fun setClusterTapListener(listener: ClusterTapListener) {
        this.clusterTapListener = listener
        renderer?.setClusterTapListener(listener)
    }

    fun setMapObjectTapListener(listener: MapObjectTapListener) {
        this.mapObjectTapListener = listener
        renderer?.setMapObjectTapListener(listener)
    }

    private fun applyListeners() {
        mapObjectTapListener?.let { renderer?.setMapObjectTapListener(it) }
        clusterTapListener?.let { renderer?.setClusterTapListener(it) }
    }

    fun showClusters(clusterItems: List<StudiosGroup>, onComplete: (() -> Unit)?) {
        // clear runs before anything is added, dropping pending reclusters and the old placemarks.
        this.onComplete = onComplete
        this.items = clusterItems
        clear()
        if (clusterItems.isNotEmpty()) {
            // MapKit calls this listener for each cluster it adds; the renderer then decorates the
            // cluster and attaches the cluster tap listener.
            clusterListener = ClusterListener { cluster ->
                renderer?.onClusterTap(cluster)
            }
            val mapObjects = map.mapObjects
            // The previous collection is removed from the map only while still valid, then
            // replaced by a new one drawn at z-index 1.
            placemarkCollection?.takeIf { it.isValid }?.let { mapObjects.remove(it) }
            placemarkCollection =
                mapObjects.addClusterizedPlacemarkCollection(clusterListener).apply {
                    zIndex = 1f
                }
            addPlacemarks(clusterItems)
        } else {
            // With no groups, onComplete runs at once.
            onComplete?.invoke()
        }
        // Scheduled even for an empty list; clusterIfValid then does nothing when no valid
        // collection exists.
        scheduleUpdate()
    }

    /**
     * Rebinds visible, unselected placemarks whose own scale meets the zoom threshold, but only
     * when the visible set as a whole meets it.
     */
    fun refreshPlacemarks() {
        val original = arrayListOf<StudiosGroup>()
        items.forEach { group ->
            if (fmMap.isVisibleOnScreen(LatLng(group.lat, group.lng)))
                original.add(group)
        }
        // A lone visible group that is already selected is left as is.
        if (original.size == 1) {
            if (renderer?.selectedStudioId == original.firstOrNull()?.singleStudio?.id) return
        }
        if (shouldCluster(original)) {
            original.forEach { item ->
                val id = item.singleStudio?.id?.toIntOrNull() ?: 0
                val placemark = renderer?.placemarks?.get(id)
                val localScale = renderer?.iconScales?.get(id)
                if (placemark != null) {
                    if (localScale != null && isThresholdReached(
                            listOf(localScale)
                        )
                    ) {
                        if (renderer?.selectedStudioId != item.singleStudio?.id) {
                            renderer?.bindPlacemark(placemark, item)
                        }
                    }
                }
            }
        }
    }

    private fun shouldCluster(original: List<StudiosGroup>): Boolean {
        // Ids are collected into a set so a duplicate looks up its scale once; groups without a
        // parsable id are dropped.
        val result = original.mapNotNull { it.singleStudio?.id?.toIntOrNull() }
        val items = mutableSetOf<Int>()
        result.forEach {
            items.add(it)
        }
        val iconScales = renderer?.iconScales?.let {
            items.mapNotNull { key -> it.get(key) }
        } ?: emptyList()
        return isThresholdReached(iconScales)
    }

    // From zoom 15 on, a scale of exactly 0.5 counts; below it, any scale under 0.5.
    private fun isThresholdReached(iconScales: List<Float>): Boolean {
        // At zoom 16, scales [1.0, 0.5] pass; at zoom 12, [0.5, 0.7] fail and [0.4] passes; an
        // empty list is false at any zoom.
        if (getZoom() >= 15) {
            if (iconScales.isNotEmpty()) {
                return iconScales.any { it == 0.5f }
            }
        } else if (iconScales.isNotEmpty()) {
            return iconScales.any { it < 0.5f }
        }
        return false
    }

    fun getZoom(): Int {
        // The zoom is truncated, so 14.9 counts as 14 and falls under the below-15 rule.
        return map.cameraPosition.zoom.toInt()
    }

    fun reclusterPlacemarks() {
        // The radius comes from clusterRadius at the current camera zoom.
        placemarkCollection?.clusterPlacemarks(clusterRadius(), 20)
    }

    fun scheduleUpdate() {
        // A call within 300 ms of the last one cancels the earlier task, so only the latest runs.
        scheduledUpdate?.let { handler.removeCallbacks(it) }
        val task = Runnable { clusterIfValid() }
        handler.postDelayed(task, 300)
        scheduledUpdate = task
    }

    private fun clusterIfValid() {
        // The map or collection can be invalidated during the delay, and reclustering is skipped
        // then.
        if (map.isValid && placemarkCollection?.isValid == true) {
            reclusterPlacemarks()
        }
    }

    private fun clusterRadius(): Double {
        // Branches are checked in order, so zoom 16 exactly gives 30, 12.5 gives 60 and 9 gives
        // 80.
        return when (map.cameraPosition.zoom) {
            in 16f..Float.MAX_VALUE -> {
                30.0
            }
            in 10f..16f -> {
                60.0
            }
            else -> {
                80.0
            }
        }
    }

    fun clear() {
        // Removes every pending task on this handler, including a scheduled recluster, before
        // clearing the placemarks.
        handler.removeCallbacksAndMessages(null)
        placemarkCollection?.clear()
    }

    private fun addPlacemarks(studiosGroups: List<StudiosGroup>) {
        studiosGroups.forEach { studio ->
            placemarkCollection?.addPlacemark(Point(studio.lat, studio.lng))?.let { placemark ->
                placemark.geometry = Point(studio.lat, studio.lng)
                // The group is stored as userData so tap handlers can get it back from the
                // placemark.
                placemark.userData = studio
                renderer?.bindPlacemark(placemark, studio)
                placemark.zIndex = 1f
            }
        }
        // Taps on the placemarks arrive in onMapObjectTap and are passed on to the renderer's
        // listener.
        placemarkCollection?.addTapListener(this)
    }

    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        // Returns false, leaving the tap unhandled, when no renderer is set.
        return renderer?.dispatchMapObjectTap(mapObject, point) ?: false
    }
}
