/*
 * Base for drawing studio placemarks and clusters: subclasses bind each placemark and decorate
 * each cluster. This class keeps the tap listeners and the selected studio id. It also holds
 * SparseArrays of placemarks and icon scales that StudioClusterManager reads by integer studio id.
 * Taps reach a stored listener only once one has been set.
 */
package map

import android.graphics.Bitmap
import android.util.SparseArray
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.ClusterTapListener
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import com.yandex.mapkit.map.PlacemarkMapObject
import ru.privafen.mobile.network.api.models.studios.StudiosGroup

abstract class StudioClusterRenderer {
    private var mapObjectTapListener: MapObjectTapListener? = null
    private var clusterTapListener: ClusterTapListener? = null
    var selectedStudioId: String? = null
    val placemarks: SparseArray<PlacemarkMapObject> = SparseArray()
    val iconScales: SparseArray<Float> = SparseArray()

    fun dispatchMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        // Without a listener the tap is reported as unhandled.
        return mapObjectTapListener?.onMapObjectTap(mapObject, point) ?: false
    }

    abstract fun bindPlacemark(placemark: PlacemarkMapObject, group: StudiosGroup)

    private fun attachClusterTapListener(cluster: Cluster) {
        clusterTapListener?.let { cluster.addClusterTapListener(it) }
    }

    /**
     * Called for each cluster MapKit adds, not only on taps; the cluster is decorated first, then
     * given the tap listener if one is set at that moment.
     */
    fun onClusterTap(cluster: Cluster) {
        decorateCluster(cluster)
        attachClusterTapListener(cluster)
    }

    fun setClusterTapListener(clusterTapListener: ClusterTapListener) {
        this.clusterTapListener = clusterTapListener
    }

    fun setMapObjectTapListener(clusterTapListener: MapObjectTapListener) {
        this.mapObjectTapListener = clusterTapListener
    }

    abstract fun decorateCluster(cluster: Cluster)
    abstract fun createClusterItemBitmap(
        clusterItem: StudiosGroup,
        isTransparent: Boolean = false
    ): Bitmap
}
