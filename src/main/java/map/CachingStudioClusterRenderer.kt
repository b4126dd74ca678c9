/*
 * Renders studio placemarks and clusters on the map as icons, caching the image providers so
 * redraws can reuse them. Single-studio placemarks go through bindPlacemark to buildIconPair and
 * getGroupProvider. That path checks a category-level cache at low zoom, then a per-id cache valid
 * only for the current zoom and selected studio, and otherwise renders a new marker bitmap.
 * Clusters and multi-studio placemarks go through resolveProvider, keyed by clusterKey. The
 * horizontal anchor is shared mutable state: each render or cache hit updates anchorX before
 * buildIconPair reads it.
 */
package map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.SparseArray
import app.home.UltraManager
import com.yandex.mapkit.map.Cluster
import com.yandex.mapkit.map.IconStyle
import com.yandex.mapkit.map.Map
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.image.ImageProvider
import ru.dalsania.privafen.ui.utils.view.StudioGroupsView
import ru.dalsania.privafen.ui.utils.view.StudioMarkerView
import ru.dalsania.privafen.util.joinStudioIds
import ru.privafen.mobile.network.api.models.studios.StudiosGroup

class CachingStudioClusterRenderer(
    val context: Context,
    val map: Map
) : StudioClusterRenderer() {

    /**
     * Cluster icons keyed by clusterKey, filled by providerForPlacemarks.
     */
    private val providerCache = mutableMapOf<String, ImageProvider>()
    /**
     * Horizontal anchor of the icon most recently rendered or taken from a cache; 0.5 centres the
     * icon over the point.
     */
    private var anchorX: Float = 0.5f

    var items: List<StudiosGroup> = listOf()

    /**
     * Joined studio ids of the cluster last rendered as selected; empty when none.
     */
    private var lastKey = ""

    // кэширование иконок формирования кластера
    private val categoryIconCache = HashMap<String, ImageProvider>()
    /**
     * Per-studio-id icon paired with its anchor; cleared whenever the zoom level or the selected
     * studio changes.
     */
    private val iconCache = SparseArray<Pair<ImageProvider, Float>>()
    // Zoom and selected studio id that the entries in iconCache were rendered for.
    private var iconCacheState: Pair<Int, Any?>? = null
    /**
     * Handed to every marker render, so its entries persist from one render to the next.
     */
    private val labelCache = HashMap<String, Bitmap>()

    override fun bindPlacemark(
        mapObject: PlacemarkMapObject,
        item: StudiosGroup
    ) {

        val decorated = mapObject.userData as? StudiosGroup

        // A placemark carrying more than one studio gets a group icon through the cluster cache
        // and is not registered by id.
        if (decorated != null && decorated.itemsCount > 1) {
            mapObject.setIcon(
                resolveProvider(listOf(mapObject))
            )
            return
        }

        // Registers the placemark under its integer studio id, replacing an earlier one; missing
        // or non-integer ids are skipped.
        item.singleStudio?.id?.toIntOrNull()?.let { id ->
            placemarks[id]?.let {// удаляем прежний маркер с тем же id
                placemarks.delete(id)
            }
            placemarks.put(id, mapObject)
        }

        // Icon and anchor come from one call because buildIconPair reads anchorX right after
        // getGroupProvider sets it.
        buildIconPair(
            item,
            false
        ).let {
            mapObject.setIcon(it.first, it.second)
        }
    }

    override fun decorateCluster(cluster: Cluster) {
        cluster.appearance.setIcon(
            resolveProvider(cluster.placemarks)
        )
    }

    override fun createClusterItemBitmap(item: StudiosGroup, isSelected: Boolean): Bitmap {
        // Zoom is truncated to an integer, so 14.7 becomes 14.
        val zoom = map.cameraPosition.zoom.toInt()
        val isCurrent = selectedStudioId == item.singleStudio?.id
        val markerView = StudioMarkerView(context)
        val bitmap = markerView
            .renderMarker(
                zoom,
                item,
                isCurrent,
                items,
                labelCache
            )
        // The anchor is known only after rendering, so it is stored for buildIconPair.
        anchorX = markerView.xAnchor
        return bitmap
    }

    /**
     * Placemarks whose userData is not a StudiosGroup are dropped before drawing.
     */
    private fun bitmapForPlacemarks(
        placemarks: List<PlacemarkMapObject>,
        isSelected: Boolean
    ) = placemarks
        .map { it.userData as? StudiosGroup }
        .mapNotNull { it }
        .let {
            // вызываем создание кластера
            drawClusterBitmap(
                it,
                isSelected
            )
        }

    fun providerForPlacemarks(
        placemarks: List<PlacemarkMapObject>,
        isSelected: Boolean = false
    ): ImageProvider {
        val bitmap = bitmapForPlacemarks(
            placemarks,
            isSelected
        )
        val idsGroups = placemarks.map { it.userData as? StudiosGroup }
            .mapNotNull { it }
        val key = idsGroups.joinStudioIds()

        // Selecting remembers the key. A later unselected render of the same set removes the
        // selected entry, which clusterKey still prefixes because lastKey matches. Clearing
        // lastKey afterwards means the new provider goes under the plain key.
        if (isSelected)
            lastKey = key
        else if (lastKey == key) {
            providerCache.remove(clusterKey(placemarks))
            lastKey = ""
        }

        // Stored after the lastKey update, so a selected render lands under a key prefixed with
        // the joined ids.
        return ImageProvider.fromBitmap(bitmap).also {
            providerCache[clusterKey(placemarks)] = it
        }
    }

    private fun getGroupProvider(group: StudiosGroup, isSelected: Boolean): ImageProvider {
        val zoom = map.cameraPosition.zoom.toInt()
        // Shared icons apply only below zoom 15, and only when neither this call nor the current
        // selection targets this studio.
        val wantTextProvider = zoom < 15 && !isSelected && selectedStudioId != group.singleStudio?.id
        val key = groupKey(group)
        // Null if the group has no single studio or its id is not an integer.
        val id = group.singleStudio?.id?.toIntOrNull()
        val cacheState = zoom to selectedStudioId
        // Per-id icons depend on zoom and selection, so a change in either, such as zoom 14 to 15,
        // drops them all.
        if (iconCacheState != cacheState) {
            iconCache.clear()
            iconCacheState = cacheState
        }

        // на малом зуме студии с одинаковым ключом делят одну иконку
        if (wantTextProvider && key != null) {
            // Shared icons are centred, so the anchor is reset to 0.5.
            categoryIconCache[key]?.let {
                anchorX = 0.5f
                if (id != null) iconScales.put(id, anchorX)
                return it
            }
        }

        // иконка, уже отрисованная для этой студии
        if (!isSelected && id != null) {
            iconCache.get(id)?.let {
                anchorX = it.second
                iconScales.put(id, anchorX)
                return it.first
            }
        }

        // рендерим новую иконку и кэшируем её
        val provider = createClusterItemBitmap(group)
            .let {
                ImageProvider.fromBitmap(it)
            }.also {
                if (id != null) iconScales.put(id, anchorX)
            }
        // Stored even when selected, so a later unselected call at the same zoom and selection
        // reuses it.
        if (id != null) iconCache.put(id, provider to anchorX)

        // The first icon rendered for a key becomes the shared icon for every studio with that
        // key.
        if (wantTextProvider && key != null && categoryIconCache[key] == null) {
            categoryIconCache[key] = provider
        }
        return provider
    }

    private fun groupKey(group: StudiosGroup) : String? {
        val category = group.categories?.firstOrNull()
        val isFavorite = group.singleStudio?.isFavorite

        val isUltraStudio = UltraManager.isUltraStudioCoordinates(group.singleStudio)
        val isUltraOnly = UltraManager.isUltraOnlyStudioCoordinatesLocked(group.singleStudio)

        // Favourite outranks ultra-only, which outranks ultra. For example, an ultra studio whose
        // first category has id 7 gives "ultra:7", or "ultra:null" without a category.
        return when {
            isFavorite == true -> "isFavorite"
            isUltraOnly -> "ultraOnly"
            isUltraStudio -> {
                "ultra:${category?.id}"
            }
            category != null -> {
                category.id
            }
            else -> null
        }
    }

    private fun drawClusterBitmap(group: List<StudiosGroup>, isSelected : Boolean): Bitmap {
        return StudioGroupsView(context = context).renderToBitmap(group, isSelected, null)
    }

    fun buildIconPair(
        studiosGroup: StudiosGroup,
        isSelected: Boolean
    ): Pair<ImageProvider, IconStyle> {
        val iconBitmapId = getGroupProvider(studiosGroup, isSelected)
        val iconStyle = IconStyle()
        // A y anchor of 1 pins the icon's bottom edge to the map point.
        iconStyle.anchor = PointF(anchorX, 1f)
        return Pair(iconBitmapId, iconStyle)
    }

    private fun clusterKey(placemarks: List<PlacemarkMapObject>): String {
        val idsGroups = placemarks.map { it.userData }.filterIsInstance<StudiosGroup>()
        val count = idsGroups.sumOf { it.itemsCount }.toString()
        // A lone multi-studio placemark also keys on its sorted distinct category ids and on ultra
        // presence, as in "1,3:isUltra==false:5". Any other case keys only on the total studio
        // count.
        val lastKeyString = if (placemarks.size == 1) {
            val item = placemarks.firstOrNull()
            val userData = item?.userData as? StudiosGroup
            if (userData != null && userData.itemsCount > 1) {
                val categoryIds = idsGroups
                    .flatMap { it.categories.orEmpty() }
                    .toSet()
                    .sortedBy { it.id }
                    .joinToString(",") { it.id }
                val isUltra = idsGroups.any { it.studios?.any { dto -> UltraManager.isUltraStudioCoordinates(dto) } == true }
                "$categoryIds:isUltra==$isUltra:$count"
            } else count
        } else count

        val lastKey = idsGroups.toList().joinStudioIds()
        // The selected-ids prefix keeps the selected rendering of a set apart from its plain
        // rendering.
        return if (this.lastKey == lastKey) this.lastKey + ":" + lastKeyString else lastKeyString
    }

    private fun resolveProvider(placemarks: List<PlacemarkMapObject>): ImageProvider {
        return providerCache[clusterKey(placemarks)]
            ?: providerForPlacemarks(placemarks)
    }
}
