/*
 * Contract for map items: a LatLng position and an optional title.
 */
package ru.privafen.mobile.network.api.models.studios

import ru.privafen.mobile.network.api.models.LatLng

interface ClusterItem {

    val position: LatLng

    val title: String?
}
