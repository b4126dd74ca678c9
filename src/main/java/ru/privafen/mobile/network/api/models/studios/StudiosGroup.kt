/*
 * Moshi-mapped map cluster of studios at one point; it implements ClusterItem through a
 * first-studio title and a LatLng built from lat and lng.
 */
package ru.privafen.mobile.network.api.models.studios

import com.squareup.moshi.Json

import ru.privafen.mobile.network.api.models.LatLng

data class StudiosGroup(
    val id: String? = null,
    val type: String? = null,
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    @Json(name = "items-count") val itemsCount: Int = 1,
    val studios: List<StudioCoordinates>? = null,
    @Json(name = "group-categories") val categories: List<GroupCategory>? = null,
): ClusterItem {
    /**
     * Null whenever itemsCount is not 1, even if studios has entries; an absent items-count key
     * defaults to 1.
     */
    val singleStudio: StudioCoordinates?
        get() = if (itemsCount == 1) {
            studios?.firstOrNull()
        } else null

    /**
     * An empty string when studios is null or empty.
     */
    override val title: String get() = studios?.firstOrNull()?.title ?: ""

    override val position: LatLng get() = LatLng(lat, lng)
}
